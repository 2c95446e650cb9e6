package com.syrino.android.features.chat.compose.models

import com.syrino.android.features.chat.compose.ChatSuggestionActions

/** A suggestion chip: [label] shows, [message] is sent; a [recommended] one stands out. */
data class ChatSuggestionChipModel(val label: String, val message: String, val recommended: Boolean = false)

/** The suggestions a chat offers, and what a tap on one does (nothing without [actions]). */
data class ChatSuggestionsModel(val chips: List<ChatSuggestionChipModel>, val actions: ChatSuggestionActions? = null)
