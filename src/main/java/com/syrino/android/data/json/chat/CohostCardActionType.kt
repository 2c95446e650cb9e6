package com.syrino.android.data.json.chat

import com.google.gson.annotations.SerializedName

/** The user's answer to a cohost tool-approval card. */
enum class CohostCardActionType(val key: String) {
    @SerializedName("approved") APPROVED("approved"),
    @SerializedName("denied") DENIED("denied"),
}
