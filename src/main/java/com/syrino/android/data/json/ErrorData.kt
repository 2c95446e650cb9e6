package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName

/** The body of a failed REST request: the message to show and, when known, the space it concerns. */
data class ErrorData(
    @SerializedName("error")
    val error: String = "",
    @SerializedName("space_id")
    val spaceId: Long = -1L
)
