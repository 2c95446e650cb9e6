/*
 * Presents the elements of a backing list from offset up to end as a MutableList of their own,
 * shifting each index by offset. Reads scan only that range, while writes go straight to the
 * backing list and then move end. Because end is kept here, changes made to the backing list
 * directly are not seen by the window.
 */
package unnamed

import androidx.collection.checkIndex as objectListCheckIndex
import androidx.collection.checkSubIndex as objectListCheckSubIndex
import androidx.compose.runtime.collection.checkIndex
import androidx.compose.runtime.collection.checkSubIndex

// Mode 0 validates indices with the androidx.collection checks, any other mode with the Compose runtime checks.
class ListWindow<T>(private val list: MutableList<T>, private val offset: Int, private var end: Int, private val mode: Byte) : MutableList<T> {
    public override fun iterator(): MutableIterator<T> {
        // Any nonzero mode is passed on as 1, so iterators only ever get 0 or 1.
        return if (mode.toInt() == 0) ListWindowIterator(this, 0, 0) else ListWindowIterator(this, 0, 1)
    }
    public override fun listIterator(): MutableListIterator<T> {
        return if (mode.toInt() == 0) ListWindowIterator(this, 0, 0) else ListWindowIterator(this, 0, 1)
    }
    public override fun listIterator(index: Int): MutableListIterator<T> {
        return if (mode.toInt() == 0) ListWindowIterator(this, index, 0) else ListWindowIterator(this, index, 1)
    }
    public override val size: Int
        get() {
            // Example: offset 2 and end 5 over seven elements give size 3, and get(1) reads
            // list[3].
            return end - offset
        }
    public override fun contains(element: T): Boolean {
        for (i in offset until end) {
            if (list[i] == element) return true
        }
        return false
    }
    public override fun containsAll(elements: Collection<T>): Boolean {
        elements.forEach { if (!contains(it)) return false }
        return true
    }
    public override fun indexOf(element: T): Int {
        for (i in offset until end) {
            // A match at backing index 4 with offset 2 returns 2.
            if (list[i] == element) return i - offset
        }
        return -1
    }
    public override fun isEmpty(): Boolean {
        return end == offset
    }
    public override fun lastIndexOf(element: T): Int {
        for (i in end - 1 downTo offset) {
            if (list[i] == element) return i - offset
        }
        return -1
    }
    public override fun add(index: Int, element: T) {
        // No range check is made here; the index is only shifted by offset.
        list.add(index + offset, element)
        end++
    }
    public override fun add(element: T): Boolean {
        list.add(end++, element)
        return true
    }
    public override fun addAll(index: Int, elements: Collection<T>): Boolean {
        list.addAll(index + offset, elements)
        // end grows by the collection's size, and the result is true only for a non-empty
        // collection.
        return (elements.size.also { end += it } > 0)
    }
    public override fun addAll(elements: Collection<T>): Boolean {
        list.addAll(end, elements)
        return (elements.size.also { end += it  } > 0)
    }
    public override fun clear() {
        // Removing from the back keeps the indices still to visit in place.
        for (i in end - 1 downTo offset) {
            list.removeAt(i)
        }
        end = offset
    }
    public override fun get(index: Int): T {
        // The check runs on this window, so the index is tested against the window's size, not the
        // backing list's length.
        if (mode.toInt() == 0) objectListCheckIndex(index) else checkIndex(index)
        return list[index + offset]
    }
    public override fun remove(element: T): Boolean {
        for (i in offset until end) {
            if (list[i] == element) {
                list.removeAt(i)
                end--
                return true
            }
        }
        return false
    }
    public override fun removeAll(elements: Collection<T>): Boolean {
        val before = end
        // Each element removes at most one match, so duplicates in the window survive unless the
        // collection repeats them.
        elements.forEach {remove(it)}
        return before != end
    }
    public override fun removeAt(index: Int): T {
        if (mode.toInt() == 0) objectListCheckIndex(index) else checkIndex(index)
        val result = list.removeAt(index + offset)
        end--
        return result
    }
    public override fun retainAll(elements: Collection<T>): Boolean {
        val before = end

        // Walking downward means removeAt does not shift the indices still to check.
        for (i in end - 1 downTo offset) {
            if (!elements.contains(list[i])) {
                list.removeAt(i)
                end--
            }
        }
        return before != end
    }
    public override fun set(index: Int, element: T): T {
        if (mode.toInt() == 0) objectListCheckIndex(index) else checkIndex(index)
        return list.set(index + offset, element)
    }
    public override fun subList(fromIndex: Int, toIndex: Int): MutableList<T> {
        if (mode.toInt() == 0) {
            objectListCheckSubIndex(fromIndex, toIndex)
            // The child's backing list is this window, so its indices are relative to this window
            // and its insertions and removals also move this window's end.
            return ListWindow(this, fromIndex, toIndex, 0)
        }
        checkSubIndex(fromIndex, toIndex)
        return ListWindow(this, fromIndex, toIndex, 1)
    }
}
