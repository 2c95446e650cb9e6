package com.syrino.android.extensions

/** True when this value equals any of [values]. */
fun Int.isEqualAny(vararg values: Int): Boolean = values.contains(this)
