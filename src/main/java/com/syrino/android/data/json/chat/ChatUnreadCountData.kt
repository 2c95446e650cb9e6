package com.syrino.android.data.json.chat

import com.google.gson.annotations.SerializedName

/** A conversation's unread count for the signed-in user changed (a message came, or it was read). */
data class ChatUnreadCountData(
    @JvmField
    @SerializedName("conversation_id")
    var conversationId: Long = -1L,
    @JvmField
    @SerializedName("unread_conversation_message_count")
    var unreadConversationMessageCount: Int = 0,
    @JvmField
    @SerializedName("is_cohost_conversation")
    var isCohostConversation: Boolean = false,
)
