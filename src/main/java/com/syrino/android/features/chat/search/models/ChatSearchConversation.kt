package com.syrino.android.features.chat.search.models

/** A conversation found by chat search. */
data class ChatSearchConversation(
    val id: Long,
    val title: String,
    val avatarUrls: List<String>,
    val kind: ChatSearchConversationKind,
)
