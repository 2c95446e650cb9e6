package com.syrino.android.features.chat.search.models

/** The kind of conversation a search hit is. */
enum class ChatSearchConversationKind {
    SPACE,
    THREAD,
    DIRECT_MESSAGE,
    GROUP_DIRECT_MESSAGE,
}
