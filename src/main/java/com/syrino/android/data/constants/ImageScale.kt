package com.syrino.android.data.constants

/** How an image fills its bounds: CROP covers them and cuts the overflow, FIT shows it whole, FILL stretches it. */
enum class ImageScale {
    CROP,
    FIT,
    FILL,
}
