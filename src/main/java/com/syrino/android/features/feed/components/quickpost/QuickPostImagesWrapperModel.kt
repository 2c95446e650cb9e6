package com.syrino.android.features.feed.components.quickpost

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.syrino.android.ui.compose.components.imagegallery.MultiImageGalleryItemModel

/** The images attached to a quick post, read from [assets] (the draft's uploaded and uploading images). */
class QuickPostImagesWrapperModel(private val assets: () -> List<MultiImageGalleryItemModel>) {

    var items by mutableStateOf(assets())
        private set

    /** Reads the images again, after an upload ended. */
    fun refreshAssetList() {
        items = assets()
    }
}
