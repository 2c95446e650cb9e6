package com.syrino.android.data.constants

/** The ring drawn around an avatar in a stack. */
enum class StackedAvatarBorderStyle { NONE, SURFACE }
