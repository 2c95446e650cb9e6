/*
 * Iterates the slot values of one group in a Compose slot table. The object is both the Iterable
 * and its own Iterator, so each instance can be walked only once.
 */
package unnamed

import androidx.compose.runtime.composer.linkbuffer.SlotTable
import androidx.compose.runtime.composer.linkbuffer.utilitySlotsCountForFlags

class SlotGroupIterator(val table: SlotTable, val group: Int) : Iterable<Any?>, Iterator<Any?> {

    val endIndex: Int
    var index: Int

    init {
        val addressSpace = table.addressSpace
        val range = table.groupSlotRange(group)
        val count: Int
        // A range of -1 means the group has no slots, which gives an empty iteration.
        if (range == -1) {
            count = 0
        } else {
            // The low four bits hold the slot count; larger counts are looked up by the remaining bits
            val inlineCount = (range and 0xf) + 1
            // Example: range 0x23 has low bits 3, giving 4 slots. Range 0x2f has low bits 15,
            // giving 16, which is over 15, so the count is read at index 2.
            count = if (inlineCount > 15) addressSpace.e().get(range shr 4) else inlineCount
        }
        this.endIndex = count
        // Iteration starts after the utility slots that the group's flags reserve and ends at the
        // full count, so those leading slots are skipped.
        this.index = utilitySlotsCountForFlags(table.groupFlags(group))
    }

    override fun hasNext(): Boolean {
        return index < endIndex
    }

    override fun iterator(): Iterator<Any?> {
        return this
    }

    override fun next(): Any? {
        // next does not check hasNext, so callers must stop once hasNext returns false.
        val value = index++
        return table.groupSlotAtIndex(group, value)
    }
}
