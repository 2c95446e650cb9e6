package com.syrino.android.data.constants

/** An icon view's width and height, in dp. */
enum class IconSize(val sizeDp: Int) { SIZE_10(10), SIZE_24(24) }
