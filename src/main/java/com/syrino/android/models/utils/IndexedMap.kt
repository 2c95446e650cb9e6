package com.syrino.android.models.utils

/** A map whose values are also read by position, in the order of [entries]. */
class IndexedMap<K, V>(private val entries: LinkedHashMap<K, V>) {

    val size: Int
        get() = entries.size

    /** The value at [index] in the map's order. */
    operator fun get(index: Int): V? = entries.values.elementAt(index)
}
