package com.syrino.android.data.constants

/** The top corners of a legacy title bar: square, or rounded as on a popup. */
enum class TitleCornerStyle {
    SQUARE_TOP,
    ROUNDED_TOP
}
