package com.syrino.android.features.chat.data

import com.syrino.android.data.json.chat.ChatMessageData

/** A chat message that arrived in realtime; [isNewMessage] is false for an edit of one already shown. */
data class ChatMessagePayload(
    val isNewMessage: Boolean,
    val message: ChatMessageData,
)
