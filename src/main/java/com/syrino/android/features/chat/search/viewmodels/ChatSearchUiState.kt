package com.syrino.android.features.chat.search.viewmodels

import com.syrino.android.features.chat.search.models.ChatSearchConversation
import com.syrino.android.features.chat.search.models.ChatSearchFilter
import com.syrino.android.features.chat.search.models.ChatSearchMessage

/** What the chat search shows: the term, the filter, and the two result groups. */
data class ChatSearchUiState(
    val term: String = "",
    val filter: ChatSearchFilter = ChatSearchFilter.ALL,
    val conversations: ChatSearchGroup = ChatSearchGroup(),
    val messages: ChatSearchGroup = ChatSearchGroup(),
)

/**
 * One result group: the hits loaded so far (conversations in the conversation group, messages in
 * the message group), the cursor of the next page, and whether a page is loading or failed.
 */
data class ChatSearchGroup(
    val conversations: List<ChatSearchConversation> = emptyList(),
    val messages: List<ChatSearchMessage> = emptyList(),
    val endCursor: String? = null,
    val hasNextPage: Boolean = false,
    val isLoading: Boolean = false,
    val hasFailed: Boolean = false,
) {
    val isEmpty: Boolean
        get() = conversations.isEmpty() && messages.isEmpty()
}
