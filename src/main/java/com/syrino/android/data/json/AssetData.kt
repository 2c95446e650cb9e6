package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName

/** An uploaded file (an image, a video, a document) as the server describes it: its id and where it is served. */
data class AssetData(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("asset_url")
    val assetUrl: String = "",
)
