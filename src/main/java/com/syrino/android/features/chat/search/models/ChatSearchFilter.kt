package com.syrino.android.features.chat.search.models

/** What the chat search shows: both result groups, or one of them in full. */
enum class ChatSearchFilter {
    ALL,
    CONVERSATIONS,
    MESSAGES,
}
