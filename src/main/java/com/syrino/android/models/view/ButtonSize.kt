package com.syrino.android.models.view

/** The height of a button, in dp, and the size of its text, in sp. */
enum class ButtonSize(val heightDp: Int, val textSizeSp: Float) {
    SMALL(32, 14f),
    MEDIUM(40, 15f),
    LARGE(48, 16f)
}
