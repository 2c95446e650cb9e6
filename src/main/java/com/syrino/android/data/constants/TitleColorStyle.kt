package com.syrino.android.data.constants

/** The colours of a legacy title bar: the network's theme colour, or the plain surface. */
enum class TitleColorStyle {
    THEME,
    DEFAULT
}
