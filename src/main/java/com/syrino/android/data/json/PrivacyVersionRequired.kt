package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName

/** The privacy terms a network requires its members to accept. */
enum class PrivacyVersionRequired {
    @SerializedName("none") NONE,
    @SerializedName("standard") STANDARD,
    @SerializedName("strict") STRICT,
}
