package com.syrino.android.data.constants

/** How a card's text stands out: on the plain surface, over an image, or on the space's theme colour. */
enum class ContrastStyle {
    DEFAULT,
    ON_IMAGE,
    THEME,
}
