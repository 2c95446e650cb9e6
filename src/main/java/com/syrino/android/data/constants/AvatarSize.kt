package com.syrino.android.data.constants

/** An avatar view's width and height, in dp. */
enum class AvatarSize(val sizeDp: Int) { SIZE_16(16), SIZE_64(64) }
