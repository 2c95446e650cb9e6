package com.syrino.android.ui.dialogs.compose

/** One image shown by the image viewer, loaded from [imageUrl]. */
data class ImageViewerImageModel(val imageUrl: String)
