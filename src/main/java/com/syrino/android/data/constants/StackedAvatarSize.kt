package com.syrino.android.data.constants

/** The size of the avatars in a stack, in dp. */
enum class StackedAvatarSize(val sizeDp: Int) { SMALL(24), MEDIUM(40), LARGE(80) }
