/*
 * Runs the two chat search queries, for conversations and for messages, and turns each GraphQL
 * result into a ChatSearchPage through ChatSearchMapper. Each call makes a new client from the
 * client factory and closes it with use once the query returns. The after argument is the cursor
 * of the previous page, or null for the first page. Optional.presentIfNotNull leaves the cursor
 * out of the query when it is null.
 */
package com.syrino.android.features.chat.search.sources

import com.apollographql.apollo.api.Optional
import com.syrino.android.app.graphql.MightyGraphQLClientFactory
import com.syrino.android.features.chat.search.models.ChatSearchConversation
import com.syrino.android.features.chat.search.models.ChatSearchMessage
import com.syrino.android.features.chat.search.models.ChatSearchPage
import com.syrino.graphql.client.MightyGraphQLClient
import com.syrino.graphql.error.NetworkResult
import com.syrino.graphql.generated.ChatSearchConversationsQuery
import com.syrino.graphql.generated.ChatSearchMessagesQuery
import unnamed.ChatConversationPageFunction

/** Runs the chat search queries on the backend's GraphQL endpoint and maps their pages. */
class ChatSearchSource(
    private val client: () -> MightyGraphQLClient = MightyGraphQLClientFactory::create,
) {
    /**
     * Wraps ChatSearchMapper's toConversationPage as a function value. The unchecked cast in
     * conversations gives its result the ChatSearchConversation element type.
     */
    private val toConversationPage = ChatConversationPageFunction(
        1, ChatSearchMapper, ChatSearchMapper::class.java, "toConversationPage",
        "toConversationPage(Lcom/syrino/graphql/generated/ChatSearchConversationsQuery\$Data;)" +
            "Lcom/syrino/android/features/chat/search/models/ChatSearchPage;",
        0,
    )

    /**
     * first defaults to PAGE_SIZE, so each page asks for 20 hits unless the caller passes another
     * count.
     */
    suspend fun conversations(term: String, after: String?, first: Int = PAGE_SIZE): NetworkResult<ChatSearchPage<ChatSearchConversation>> =
        client().use { it.execute(ChatSearchConversationsQuery(term, first, Optional.presentIfNotNull(after))) }.map { data ->
            @Suppress("UNCHECKED_CAST")
            toConversationPage(data) as ChatSearchPage<ChatSearchConversation>
        }

    /**
     * Messages map straight through ChatSearchMapper::toMessagePage. A Failure skips the mapper
     * and keeps its error, and a PartialSuccess keeps its errors beside the mapped page.
     */
    suspend fun messages(term: String, after: String?, first: Int = PAGE_SIZE): NetworkResult<ChatSearchPage<ChatSearchMessage>> =
        client().use { it.execute(ChatSearchMessagesQuery(term, first, Optional.presentIfNotNull(after))) }
            .map(ChatSearchMapper::toMessagePage)

    companion object {
        const val PAGE_SIZE = 20
    }
}

/** The result with its data mapped; a failure stays as it is. */
private fun <D, T> NetworkResult<D>.map(transform: (D) -> T): NetworkResult<T> = when (this) {
    is NetworkResult.Success -> NetworkResult.Success(transform(data))
    is NetworkResult.PartialSuccess -> NetworkResult.PartialSuccess(transform(data), errors)
    is NetworkResult.Failure -> this
}
