package com.syrino.android.data.json.chat

import com.google.gson.annotations.SerializedName
import com.syrino.android.data.json.JsonData

data class ChatSuggestionItemData(
    @JvmField
    @SerializedName("label")
    var label: String = "",
    @JvmField
    @SerializedName("message")
    var message: String = "",
    @JvmField
    @SerializedName("recommended")
    var recommended: Boolean = false
) : JsonData() {
    override val isEmpty: Boolean
        get() = label.isBlank() || message.isBlank()
}
