package com.syrino.android.ui.compose.components.imagegallery

/** One image of a multi-image gallery; [id] is the id of its asset (an uploaded or uploading image). */
data class MultiImageGalleryItemModel(val id: String)
