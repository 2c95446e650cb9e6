/*
 * Walks one of several containers held as Any, with kind choosing the cast. Kinds 4, 5, 6 and 7
 * are byte, int, long and short arrays, 1 is an object array, 0 is an AbstractList, 2 is an
 * IndexedMap, and any other kind is a ListTree. The mutable position is shared by hasNext and
 * next. Each successful next advances it by one. Primitive arrays yield unsigned values.
 */
package unnamed

import com.syrino.android.models.utils.IndexedMap
import com.syrino.android.models.utils.ListTree
import kotlin.collections.AbstractList

open class KindedIterator(
    val source: Any,
    val kind: Byte
) : Iterator<Any?> {
    /**
     * Index of the next element, starting at 0. It is never reset, so an instance makes a single
     * pass.
     */
    var position = 0

    constructor(source: ByteArray) : this(source, 4)
    constructor(source: ShortArray) : this(source, 7)
    constructor(source: IntArray) : this(source, 5)
    constructor(source: LongArray) : this(source, 6)
    /**
     * These constructors cover only the array kinds. Lists, IndexedMap and ListTree need the
     * primary constructor with an explicit kind, and a kind that does not match the source throws
     * ClassCastException on first use.
     */
    constructor(source: Array<Any?>) : this(source, 1)

    override fun hasNext() = when(this.kind) {
        4.toByte() -> position < (source as ByteArray).size
        5.toByte() -> position < (source as IntArray).size
        6.toByte() -> position < (source as LongArray).size
        7.toByte() -> position < (source as ShortArray).size
        0.toByte() -> position < (source as AbstractList<*>).size
        1.toByte() -> position < (source as Array<*>).size
        2.toByte() -> position < (source as IndexedMap<*, *>).size
        else -> position < (source as ListTree<*>).size
    }

    override fun next(): Any? = when(this.kind) {
        // Bits are reinterpreted, not range-checked: byte -1 comes back as UByte 255. The int,
        // long and short branches do the same.
        4.toByte() -> {
            val initialPosition = position
            if(initialPosition < (source as ByteArray).size) {
                // Position advances only after the bounds check passes, so a throwing call leaves
                // it unchanged.
                position++
                (source[initialPosition] as Number).toByte().toUByte()
            } else throw NoSuchElementException(initialPosition.toString())
        }
        5.toByte() -> {
            val initialPosition = position
            if(initialPosition < (source as IntArray).size) {
                position++
                (source[initialPosition] as Number).toInt().toUInt()
            } else throw NoSuchElementException(initialPosition.toString())
        }
        6.toByte() -> {
            val initialPosition = position
            if(initialPosition < (source as LongArray).size) {
                position++
                (source[initialPosition] as Number).toLong().toULong()
            } else throw NoSuchElementException(initialPosition.toString())
        }
        7.toByte() -> {
            val initialPosition = position
            if(initialPosition < (source as ShortArray).size) {
                position++
                (source[initialPosition] as Number).toShort().toUShort()
            } else throw NoSuchElementException(initialPosition.toString())
        }
        0.toByte() -> {
            // Uses hasNext for the bounds check, so a call past the end throws without moving
            // position.
            if(hasNext()) (source as AbstractList<*>)[position++] else throw NoSuchElementException()
        }
        1.toByte() -> {
            try {
                (source as Array<*>)[position++]
            } catch(exception : ArrayIndexOutOfBoundsException) {
                // The post-increment already ran before the index failed, so position is stepped
                // back to stay at the size.
                position--
                throw NoSuchElementException(exception.message)
            }
        }
        // This branch and the ListTree branch do no bounds check of their own. A null from
        // IndexedMap throws NullPointerException through the !!.
        2.toByte() -> (source as IndexedMap<*, *>)[position++]!!
        else -> (source as ListTree<*>)[position++]
    }
}
