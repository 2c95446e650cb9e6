package com.syrino.android.data.constants

/** What a card's text is drawn over: the plain surface, an image, or the space's theme colour. */
enum class ContrastStyle { DEFAULT, ON_IMAGE, THEME }
