package com.syrino.android.data.constants

/** What fills the part of an image's bounds the resized image leaves empty: BLUR, a blurred copy of it. */
enum class ImageFillMode {
    BLUR,
}
