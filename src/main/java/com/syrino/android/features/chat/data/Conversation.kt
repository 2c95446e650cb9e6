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

    // data (people): what a conversation's member presence list needs
    val isPrivateChat: Boolean
        get() = type == ConversationType.PRIVATE

    /** A private chat with one other person (a pair chat). */
    val isSingleUser: Boolean
        get() = isPrivateChat && data.otherUserIds.size <= 1

    /** The conversation's members as the app has them; the member list fills an empty one. */
    var pairedMembers: MutableList<com.syrino.android.data.json.PersonThinData>? = data.users.toMutableList()
}
