package com.syrino.android.app.models.images

import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.constants.AspectRatio
import com.syrino.android.data.constants.ImageScale

/**
 * An image loaded from a URL, scaled into its bounds by scale; placeholderImage shows while it
 * loads and when it fails, and aspectRatio, when given, sizes the image's box.
 */
data class UrlImage(
    val url: String,
    val scale: ImageScale,
    val aspectRatio: AspectRatio? = null,
    val placeholderImage: ImageResourceId? = null,
    val contentDescription: MNString,
)
