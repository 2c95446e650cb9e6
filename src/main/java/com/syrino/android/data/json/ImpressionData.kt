package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName

/** How the server wants post impressions batched: one send every [recordInterval] ms. */
class ImpressionData(
    @JvmField
    @SerializedName("record_interval")
    val recordInterval: Long = 0L,
)
