package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName

/** A realtime notice that the server finished processing a post's video: who uploaded it and how it ended ("complete", "failed"). */
class VideoTranscodingFinishedData(
    @SerializedName("creator_id")
    val creatorId: Long = -1L,
    @SerializedName("asset_status")
    val assetStatus: String = "",
) : java.io.Serializable
