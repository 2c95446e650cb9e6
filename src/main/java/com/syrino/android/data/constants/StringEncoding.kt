package com.syrino.android.data.constants

/** Text encodings by the [value] that web views and streams name them with. */
enum class StringEncoding(val value: String) { UTF_8("UTF-8") }
