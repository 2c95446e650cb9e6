package com.syrino.android.ui.compose.components.image

import com.syrino.android.app.models.images.UrlImage
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.constants.ImageScale

/** What ImageComponent draws. */
data class ImageModel(
    val image: UrlImage,
) {
    companion object {
        /** A cropped avatar picture from url, with no spoken description. */
        @JvmStatic
        fun simpleAvatarImageModel(url: String): ImageModel =
            ImageModel(UrlImage(url, ImageScale.CROP, contentDescription = MNString.EMPTY))
    }
}
