package com.syrino.android.ui.components

import androidx.annotation.DrawableRes
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A full-width image from a URL at a fixed height, with an optional icon over its centre. */
class ImageModel : BaseComponentModel<ImageModel>() {
    var imageUrl: String = ""
    /** Height in pixels; 0 lets the image size itself. */
    var imageHeight: Int = 0
    @DrawableRes
    var iconResId: Int = 0
        private set

    fun setIconResId(@DrawableRes id: Int): ImageModel {
        iconResId = id
        return this
    }

    fun clearIcon(): ImageModel = setIconResId(0)
}
