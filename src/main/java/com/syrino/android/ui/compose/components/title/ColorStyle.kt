package com.syrino.android.ui.compose.components.title

/** A title bar's fill: DEFAULT the surface colour, TRANSPARENT none, for bars over content. */
enum class ColorStyle {
    DEFAULT,
    TRANSPARENT,
}
