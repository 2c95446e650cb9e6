package com.syrino.android.features.customfields.constants

import com.google.gson.annotations.SerializedName

/** How members answer a custom field of their profile. */
enum class ResponseType {
    @SerializedName("text")
    TEXT,

    @SerializedName("tag")
    TAG
}
