package com.syrino.android.features.content.shared.data

import java.io.Serializable

/** What the user is writing in a chat's composer: its text and the image uploaded for it, if any. */
class DraftChat : Serializable {

    var content: String = ""
        private set

    /** The image uploaded for this draft, once its upload finished. */
    private var uploadedImage: Asset? = null

    val hasUploadedImageAsset: Boolean
        get() = uploadedImage != null

    fun updateContent(text: String) {
        content = text
    }

    /** The uploaded image; an asset with no URL while there is none. */
    fun newAsset(): Asset = uploadedImage ?: Asset("")

    /** An uploaded file and where it can be fetched. */
    data class Asset(val assetUrl: String) : Serializable
}
