package com.syrino.android.app.models.images

import androidx.annotation.DrawableRes
import com.syrino.android.app.models.strings.MNString

/** An image from a drawable resource. */
data class ImageResourceId(
    @DrawableRes val resId: Int,
    val contentDescription: MNString,
)
