/*
 * Holds a conversation's subtitle text from the server; blank or whitespace-only text counts as no
 * subtitle.
 */
package com.syrino.android.data.json.chat

import com.google.gson.annotations.SerializedName
import com.syrino.android.data.json.JsonData

/** The line under a conversation's title. */
data class ConversationSubtitleData(
    @JvmField
    @SerializedName("text")
    var text: String = "",
) : JsonData() {
    override val isEmpty: Boolean
        get() = text.isBlank()
}
