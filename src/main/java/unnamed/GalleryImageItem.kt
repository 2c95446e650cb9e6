package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import com.syrino.android.app.models.images.UrlImage
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.constants.ImageScale
import com.syrino.android.extensions.toMNString
import com.syrino.android.ui.compose.components.image.ImageComponent
import com.syrino.android.ui.compose.components.image.ImageModel
import com.syrino.android.ui.compose.components.imagegallery.MultiImageGalleryModel
import com.syrino.android.ui.compose.components.imagegallery.MultiImageGalleryStyle
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel
import com.syrino.android.ui.dialogs.compose.ImageViewerImageModel

/**
 * One tile of a gallery, image [index]: a tap hands the index to [onImageClick] where images take
 * taps, a long press hands the image to [onSave], [onHeight] hears the drawn height and [onDisposed]
 * the index once the tile leaves the screen.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GalleryImageItem(
    image: ImageViewerImageModel,
    index: Int,
    style: MultiImageGalleryStyle,
    isImageClickable: Boolean,
    onImageClick: Function1<*, *>,
    onDisposed: Function1<*, *>,
    onHeight: Function1<*, *>,
    onSave: Function1<*, *>,
) {
    DisposableEffect(index) { onDispose { (onDisposed as (Int) -> Any?)(index) } }
    Box(
        Modifier.padding(end = style.spacing).size(style.tileSize)
            .onSizeChanged { (onHeight as (Int) -> Any?)(it.height) }
            .combinedClickable(enabled = isImageClickable, onLongClick = { (onSave as (ImageViewerImageModel) -> Any?)(image) }) {
                (onImageClick as (Int) -> Any?)(index)
            },
    ) {
        ImageComponent(ImageModel(UrlImage(image.imageUrl, ImageScale.CROP, contentDescription = MNString.EMPTY)))
    }
}

/** The gallery's last tile: how many images are not shown; a tap runs [onClick]. */
@Composable
fun MoreIndicator(model: MultiImageGalleryModel, style: MultiImageGalleryStyle, onClick: Function0<*>) {
    Box(
        Modifier.size(style.tileSize).background(MNTheme.colors.border).clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        TextComponent(model = TextModel(text = "+${model.remainingImageCount}".toMNString()), style = MNTheme.typography.headingSmall)
    }
}
