package com.syrino.android.features.flexspaces.data

import com.google.gson.annotations.SerializedName

/** A space in short, as the server sends it inside other objects: its id, name, summary and image. */
open class FlexSpaceTinyData {
    @SerializedName("id")
    var id: Long = -1L

    @SerializedName("name")
    var name: String = ""

    @SerializedName("description")
    var description: String = ""

    @SerializedName("image_url")
    var imageUrl: String = ""
}
