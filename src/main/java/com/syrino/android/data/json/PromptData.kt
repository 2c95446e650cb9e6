package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName

/** A prompt the server offers, known by its id. */
data class PromptData(
    @SerializedName("id")
    val id: String = "",
)
