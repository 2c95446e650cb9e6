/*
 * Describes one paged search query for Apollo: the id, name and document it sends, how its three
 * variables are written, and the adapter that reads the answer into the nested Data classes. The
 * document has the ChatSearchConversationCore fragment definition appended. A hit node carries a
 * conversation only when the server typed it as a ConversationSearchHit. PageInfo's endCursor and
 * hasNextPage come back so the caller can choose an after value for a later page.
 */
package com.syrino.graphql.generated

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.syrino.graphql.generated.adapter.ChatSearchConversationsQuery_ResponseAdapter
import com.syrino.graphql.generated.adapter.ChatSearchVariables
import com.syrino.graphql.generated.fragment.ChatSearchConversationCore

/** Conversations of the signed-in network whose title matches [query], [first] at a time after [after]. */
data class ChatSearchConversationsQuery(
    val query: String,
    val first: Int,
    val after: Optional<String?> = Optional.Absent,
) : Query<ChatSearchConversationsQuery.Data> {

    /**
     * The id is the operation name itself rather than a hash of the document.
     */
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Writing goes through the same variable writer as the message search, which takes the same
     * three variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) =
        ChatSearchVariables.write(writer, query, first, after)

    override fun adapter(): Adapter<Data> = ChatSearchConversationsQuery_ResponseAdapter.Data

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    data class Data(
        val network: Network,
    ) : Query.Data

    data class Network(
        val search: Search,
    )

    data class Search(
        val nodes: List<Node>,
        val pageInfo: PageInfo,
    )

    /**
     * onConversationSearchHit is null for any node whose __typename is not ConversationSearchHit,
     * since the document selects conversation only under that type condition.
     */
    data class Node(
        val __typename: String,
        val onConversationSearchHit: OnConversationSearchHit?,
    )

    data class OnConversationSearchHit(
        val conversation: Conversation,
    )

    data class Conversation(
        val __typename: String,
        val chatSearchConversationCore: ChatSearchConversationCore,
    )

    data class PageInfo(
        val endCursor: String?,
        val hasNextPage: Boolean,
    )

    companion object {
        const val OPERATION_ID: String = "ChatSearchConversations"

        /**
         * A getter, so the string with the fragment definition appended is rebuilt on each access;
         * the search is fixed to kind CONVERSATION.
         */
        val OPERATION_DOCUMENT: String
            get() = "query ChatSearchConversations(\$query: String!, \$first: Int!, \$after: String) { network { " +
                "search(query: \$query, kind: CONVERSATION, first: \$first, after: \$after) { " +
                "nodes { __typename ... on ConversationSearchHit { conversation { __typename ...ChatSearchConversationCore } } } " +
                "pageInfo { endCursor hasNextPage } } } } " +
                ChatSearchConversationCore.FRAGMENT_DEFINITION

        const val OPERATION_NAME: String = "ChatSearchConversations"
    }
}
