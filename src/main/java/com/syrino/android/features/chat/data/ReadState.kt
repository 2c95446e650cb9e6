package com.syrino.android.features.chat.data

/** How far the user has read a conversation: how many messages are unread, and the last one read. */
data class ReadState(val unreadCount: Int, val lastReadMessageId: Long)
