package com.syrino.android.ui.compose.components.imagegallery

import com.syrino.android.ui.dialogs.compose.ImageViewerImageModel

/** A row of images: the first [maxVisibleImages] show, then, with [showMoreIndicator], a tile counting the rest. */
class MultiImageGalleryModel(
    val images: List<ImageViewerImageModel>,
    val maxVisibleImages: Int,
    val showMoreIndicator: Boolean = true,
) {
    val visibleImages: List<ImageViewerImageModel> get() = images.take(maxVisibleImages)
    val hasMoreImages: Boolean get() = images.size > maxVisibleImages
    val remainingImageCount: Int get() = images.size - visibleImages.size
}
