/*
 * Turns the list of image URL strings stored under ARG_IMAGE_URLS into image models, one for each
 * URL. The list is read once, when the factory builds the view model.
 */
package com.syrino.android.ui.dialogs.compose

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

/** The images of a ViewImageGalleryDialog, read from the dialog's arguments. */
class ViewImageGalleryDialogModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * A missing key gives an empty list instead of an error. URLs keep their order.
     */
    val images: List<ImageViewerImageModel> =
        savedStateHandle.get<ArrayList<String>>(ARG_IMAGE_URLS).orEmpty().map(::ImageViewerImageModel)

    companion object {
        const val ARG_IMAGE_URLS = "image_urls"

        @JvmStatic
        fun createFactory(): ViewModelProvider.Factory = viewModelFactory {
            // createSavedStateHandle reads the default arguments of the owner, so the URL list
            // must be put there under ARG_IMAGE_URLS.
            initializer { ViewImageGalleryDialogModel(createSavedStateHandle()) }
        }
    }
}
