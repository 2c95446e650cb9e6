/*
 * Draws the model's URL image across the full width inside a Compose box, cropped to the model's
 * height when one is set. The model's icon is drawn over the centre of the image.
 */
package com.syrino.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import com.syrino.android.ui.components.todo.base.ComposeViewComponent

/** The image of an [ImageModel] as a legacy view component. */
class ImageComponent(model: ImageModel) : ComposeViewComponent<ImageModel, ImageComponent>(model) {

    @Composable
    override fun Content() {
        // The height is kept in pixels and turned into dp for Compose: 300 pixels at density 3
        // give 100.dp. At 0 the box has no set height and the image sizes itself.
        val height = with(LocalDensity.current) { model.imageHeight.toDp() }
        Box(if (model.imageHeight > 0) Modifier.fillMaxWidth().height(height) else Modifier.fillMaxWidth()) {
            AsyncImage(model.imageUrl, null, if (model.imageHeight > 0) Modifier.matchParentSize() else Modifier.fillMaxWidth(), contentScale = ContentScale.Crop)
            if (model.iconResId != 0) {
                Image(painterResource(model.iconResId), null, Modifier.align(Alignment.Center))
            }
        }
    }
}
