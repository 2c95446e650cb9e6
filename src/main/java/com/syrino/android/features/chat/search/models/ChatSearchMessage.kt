package com.syrino.android.features.chat.search.models

import com.syrino.android.features.chat.search.highlight.MessageSearchSnippet

/**
 * A message found by chat search, in [rootConversation]. A reply has [replyToId], the message it
 * answers, with that message's thread title and author.
 */
data class ChatSearchMessage(
    val id: Long,
    val replyToId: Long?,
    val replyToThreadTitle: String?,
    val replyToAuthor: ChatSearchAuthor?,
    val createdAt: String,
    val author: ChatSearchAuthor?,
    val snippet: MessageSearchSnippet,
    val rootConversation: ChatSearchConversation,
) {
    /** The author's picture; empty when there is none. */
    val avatarUrl: String
        get() = author?.avatarUrl.orEmpty()

    /**
     * A direct message's row already names the chat through its author, so only messages in
     * spaces, threads and group chats show the conversation below the snippet.
     */
    val showsConversationFooter: Boolean
        get() = rootConversation.kind != ChatSearchConversationKind.DIRECT_MESSAGE

    /** The snippet gets the footer's line when there is no footer. */
    val snippetMaxLines: Int
        get() = if (showsConversationFooter) 2 else 3

    /** Who wrote the message; the conversation's title when the author is unknown. */
    fun rowTitle(): String = author?.name?.takeIf { it.isNotBlank() } ?: rootConversation.title

    /** For a reply, the first name (else the name) of the person it answers; null otherwise. */
    fun snippetAuthorName(): String? =
        replyToAuthor?.let { it.firstName?.takeIf(String::isNotBlank) ?: it.name.takeIf(String::isNotBlank) }
}
