/*
 * Holds whose typing started or stopped, as Gson fills it from "user" and "typing".
 */
package com.syrino.android.data.json.chat

import com.google.gson.annotations.SerializedName
import com.syrino.android.data.json.PersonTinyData

/** Someone started or stopped typing in a conversation. */
class TypingEventData {
    /**
     * Without a "user" in the payload, this stays a PersonTinyData with id -1, which reports
     * itself empty.
     */
    @SerializedName("user")
    var user: PersonTinyData = PersonTinyData()
        private set

    @SerializedName("typing")
    var isTyping: Boolean = false
        private set

    fun setUser(user: PersonTinyData) {
        this.user = user
    }

    fun setTyping(typing: Boolean) {
        isTyping = typing
    }
}
