package com.syrino.android.models.utils.images

import android.net.Uri
import com.syrino.android.data.constants.ImageFillMode
import com.syrino.android.data.constants.ImageScale

/** Builds the URLs of server images resized for the screen. */
object ImgUtil {

    /** [url] asking the image server for a [width] x [height] pixel copy, scaled by [scale], the rest filled by [fillMode]. */
    @JvmStatic
    fun generateImagePath(url: String, width: Int, height: Int, scale: ImageScale, fillMode: ImageFillMode): String =
        Uri.parse(url).buildUpon()
            .appendQueryParameter("w", width.toString())
            .appendQueryParameter("h", height.toString())
            .appendQueryParameter("scale", scale.name.lowercase())
            .appendQueryParameter("fill", fillMode.name.lowercase())
            .build().toString()
}
