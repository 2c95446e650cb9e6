package com.syrino.android.extensions

/** True when this value equals any of [values]. */
fun Int.isEqualAny(vararg values: Int): Boolean = values.contains(this)

/** Half of [value], rounded down: the offset that centres a child of that size. */
fun half(value: Int): Int = value / 2
