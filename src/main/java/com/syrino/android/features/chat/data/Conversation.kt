package com.syrino.android.features.chat.data

import com.syrino.android.data.json.chat.ConversationData

/**
 * A conversation the app holds: its server data, and the message to scroll to when it opens.
 */
class Conversation(val data: ConversationData) {

    val id: Long
        get() = data.id

    val title: String
        get() = data.title

    val type: ConversationType?
        get() = data.type

    /** Set when the chat should open at a message (a search hit) rather than at the newest one. */
    var scrollToMessage: ScrollToMessageTarget? = null
}
