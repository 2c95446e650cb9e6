/*
 * Parses the answers of the chat search queries for conversations and for messages by reading the
 * response as untyped maps and lists, then building the typed classes from them. readSearch holds
 * the walk shared by both, from network.search to its nodes and pageInfo; each Data adapter passes
 * it lambdas that build one hit, the page info and the final Data. ChatSearchVariables writes the
 * query, first and after variables for both queries. The Data adapters only read, and toJson
 * throws.
 */
package com.syrino.graphql.generated.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.AnyAdapter
import com.syrino.graphql.generated.ChatSearchConversationsQuery
import com.syrino.graphql.generated.ChatSearchMessagesQuery
import com.syrino.graphql.generated.fragment.adapter.ChatSearchFragments_ResponseAdapter
import com.syrino.graphql.generated.fragment.adapter.ChatSearchFragments_ResponseAdapter.obj

/** Writes the variables both chat search queries take. */
internal object ChatSearchVariables {
    /**
     * query and first are always written; after is left out when Absent, written as null for
     * Present(null), and as "after":"c1" for Present("c1").
     */
    fun write(writer: JsonWriter, query: String, first: Int, after: Optional<String?>) {
        writer.name("query").value(query)
        writer.name("first").value(first)
        if (after is Optional.Present) {
            writer.name("after")
            after.value?.let(writer::value) ?: writer.nullValue()
        }
    }
}

/** Reads `network.search` into [page] with [node] for each hit. */
private fun <N, P, S> readSearch(
    reader: JsonReader,
    node: (Map<String, Any?>) -> N,
    page: (String?, Boolean) -> P,
    search: (List<N>, P) -> S,
): S {
    // readSearch receives no CustomScalarAdapters, so AnyAdapter reads with Empty, turning the
    // value at the reader into nested maps and lists.
    @Suppress("UNCHECKED_CAST")
    val data = AnyAdapter.fromJson(reader, CustomScalarAdapters.Empty) as Map<String, Any?>
    // A missing or null network, search or pageInfo throws at the !!, and a value that is not an
    // object throws ClassCastException in obj.
    val result = data.obj("network")!!.obj("search")!!
    val pageInfo = result.obj("pageInfo")!!
    // nodes must be a JSON array of objects, each mapped by node in response order; page gets
    // endCursor then hasNextPage, and a null or missing hasNextPage fails the Boolean cast.
    return search(
        (result["nodes"] as List<*>).map {
            @Suppress("UNCHECKED_CAST")
            node(it as Map<String, Any?>)
        },
        page(pageInfo["endCursor"] as String?, pageInfo["hasNextPage"] as Boolean),
    )
}

object ChatSearchConversationsQuery_ResponseAdapter {
    object Data : Adapter<ChatSearchConversationsQuery.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = readSearch(
            reader,
            node = { map ->
                val typename = map["__typename"] as String
                ChatSearchConversationsQuery.Node(
                    __typename = typename,
                    onConversationSearchHit = if (typename == "ConversationSearchHit") {
                        // Only a ConversationSearchHit entry gets onConversationSearchHit, built
                        // from its conversation object; any other __typename keeps the node with
                        // that typename and null here.
                        val conversation = map.obj("conversation")!!
                        ChatSearchConversationsQuery.OnConversationSearchHit(
                            ChatSearchConversationsQuery.Conversation(
                                conversation["__typename"] as String,
                                ChatSearchFragments_ResponseAdapter.chatSearchConversationCore(conversation),
                            )
                        )
                    } else null,
                )
            },
            page = ChatSearchConversationsQuery::PageInfo,
            search = { nodes, page ->
                ChatSearchConversationsQuery.Data(ChatSearchConversationsQuery.Network(ChatSearchConversationsQuery.Search(nodes, page)))
            },
        )

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatSearchConversationsQuery.Data) =
            throw UnsupportedOperationException("Chat search data is only read")
    }
}

object ChatSearchMessagesQuery_ResponseAdapter {
    object Data : Adapter<ChatSearchMessagesQuery.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = readSearch(
            reader,
            node = { map ->
                val typename = map["__typename"] as String
                ChatSearchMessagesQuery.Node(
                    __typename = typename,
                    chatSearchMessageHitCore = if (typename == "MessageSearchHit") {
                        // The fragment is built from the whole hit map, which holds message and
                        // rootConversation.
                        ChatSearchFragments_ResponseAdapter.chatSearchMessageHitCore(map)
                    } else null,
                )
            },
            page = ChatSearchMessagesQuery::PageInfo,
            search = { nodes, page ->
                ChatSearchMessagesQuery.Data(ChatSearchMessagesQuery.Network(ChatSearchMessagesQuery.Search(nodes, page)))
            },
        )

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatSearchMessagesQuery.Data) =
            throw UnsupportedOperationException("Chat search data is only read")
    }
}
