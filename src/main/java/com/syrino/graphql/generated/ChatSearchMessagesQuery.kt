/*
 * Describes the message variant of the chat search for Apollo. Its document fixes kind to MESSAGE
 * and selects each hit through the ChatSearchMessageHitCore fragment, sending that definition
 * together with the ChatSearchConversationCore and UserCore definitions. Variables go through the
 * same writer as the conversation search. The generated response adapter fills the nested Data
 * classes down to a page of nodes and its PageInfo.
 */
package com.syrino.graphql.generated

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.syrino.graphql.generated.adapter.ChatSearchMessagesQuery_ResponseAdapter
import com.syrino.graphql.generated.adapter.ChatSearchVariables
import com.syrino.graphql.generated.fragment.ChatSearchConversationCore
import com.syrino.graphql.generated.fragment.ChatSearchMessageHitCore
import com.syrino.graphql.generated.fragment.UserCore

/** Chat messages of the signed-in network that match [query], [first] at a time after [after]. */
data class ChatSearchMessagesQuery(
    val query: String,
    val first: Int,
    val after: Optional<String?> = Optional.Absent,
) : Query<ChatSearchMessagesQuery.Data> {

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) =
        ChatSearchVariables.write(writer, query, first, after)

    override fun adapter(): Adapter<Data> = ChatSearchMessagesQuery_ResponseAdapter.Data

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
     * The fragment field is nullable, so a node can come back with only its __typename filled.
     */
    data class Node(
        val __typename: String,
        val chatSearchMessageHitCore: ChatSearchMessageHitCore?,
    )

    data class PageInfo(
        val endCursor: String?,
        val hasNextPage: Boolean,
    )

    companion object {
        const val OPERATION_ID: String = "ChatSearchMessages"

        /**
         * The query text does not spread UserCore or ChatSearchConversationCore itself, so those
         * definitions serve spreads inside ChatSearchMessageHitCore; GraphQL needs every spread
         * fragment defined in the same document, and the definitions are joined with single
         * spaces.
         */
        val OPERATION_DOCUMENT: String
            get() = "query ChatSearchMessages(\$query: String!, \$first: Int!, \$after: String) { network { " +
                "search(query: \$query, kind: MESSAGE, first: \$first, after: \$after) { " +
                "nodes { __typename ...ChatSearchMessageHitCore } pageInfo { endCursor hasNextPage } } } } " +
                ChatSearchMessageHitCore.FRAGMENT_DEFINITION + " " + ChatSearchConversationCore.FRAGMENT_DEFINITION + " " +
                UserCore.FRAGMENT_DEFINITION

        const val OPERATION_NAME: String = "ChatSearchMessages"
    }
}
