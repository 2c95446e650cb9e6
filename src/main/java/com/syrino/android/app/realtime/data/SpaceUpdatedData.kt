package com.syrino.android.app.realtime.data

import com.google.gson.annotations.SerializedName

/** The data of a realtime "updated" event: the space (or network) that changed. */
data class SpaceUpdatedData(
    @SerializedName("space_id")
    val spaceId: Long = -1L,
)
