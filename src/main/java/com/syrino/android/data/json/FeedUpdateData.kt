package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName

/** A realtime notice that the feed of a space changed. */
class FeedUpdateData(
    @SerializedName("space_id")
    val spaceId: Long = -1L,
) : java.io.Serializable
