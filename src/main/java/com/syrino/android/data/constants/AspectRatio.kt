package com.syrino.android.data.constants

/** Width-to-height ratios of images and thumbnails. */
enum class AspectRatio(val ratio: Float) {
    HD(16f / 9f),
}
