package com.syrino.android.features.chat.search.models

/** The person who wrote a message found by chat search. */
data class ChatSearchAuthor(
    val name: String,
    val firstName: String?,
    val avatarUrl: String?,
)
