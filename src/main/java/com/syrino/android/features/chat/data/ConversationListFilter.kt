package com.syrino.android.features.chat.data

/** Which of the user's conversations the chat list shows; [apiValue] is the server's name for it. */
enum class ConversationListFilter(val apiValue: String) {
    ALL("all"),
    UNREAD("unread"),
    BOOKMARKED("bookmarked"),
}
