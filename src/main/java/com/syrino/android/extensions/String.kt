package com.syrino.android.extensions

/** The empty string. */
fun String.Companion.empty(): String = ""
