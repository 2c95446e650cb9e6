package com.syrino.android.data.json.chat

import com.google.gson.annotations.SerializedName
import com.syrino.android.data.json.JsonData

data class ChatMessageDeletedData(
    @SerializedName("id")
    val id: Long = -1L
) : JsonData() {
    override val isEmpty: Boolean
        get() = id <= -1L
}
