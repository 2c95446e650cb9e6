package com.syrino.android.ui.compose.components.image

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import com.syrino.android.data.constants.ImageScale
import com.syrino.android.extensions.get

/**
 * Loads the model's URL image with Coil. aspectRatio (width over height) sizes the box; without it
 * the image's own aspectRatio does, when it has one.
 */
@Composable
fun ImageComponent(
    model: ImageModel,
    modifier: Modifier = Modifier,
    aspectRatio: Float? = null,
) {
    val image = model.image
    val ratio = aspectRatio ?: image.aspectRatio?.ratio
    val placeholder = image.placeholderImage?.let { painterResource(it.resId) }
    AsyncImage(
        model = image.url,
        contentDescription = image.contentDescription.get().takeIf { it.isNotEmpty() },
        modifier = if (ratio != null) modifier.aspectRatio(ratio) else modifier,
        placeholder = placeholder,
        error = placeholder,
        fallback = placeholder,
        contentScale = when (image.scale) {
            ImageScale.CROP -> ContentScale.Crop
            ImageScale.FIT -> ContentScale.Fit
            ImageScale.FILL -> ContentScale.FillBounds
        },
    )
}
