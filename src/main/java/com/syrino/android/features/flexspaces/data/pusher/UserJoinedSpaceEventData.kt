package com.syrino.android.features.flexspaces.data.pusher

import com.google.gson.annotations.SerializedName

/** A realtime notice that a member joined space [spaceId]. */
class UserJoinedSpaceEventData(
    @SerializedName("space_id")
    val spaceId: Long = -1L,
) : java.io.Serializable
