package com.syrino.android.extensions

/** True when this text equals any of [values]. */
fun String.isEqualAny(vararg values: String): Boolean = values.contains(this)
/** The empty string. */
fun String.Companion.empty(): String = ""
