package com.syrino.android.data.json.user

import com.google.gson.annotations.SerializedName

/** A realtime update of the user's request to join a network: whether a host approved it for a paid membership. */
data class InviteRequestUpdateData(
    @SerializedName("paid_host_approval")
    val isPaidHostApproval: Boolean = false,
)
