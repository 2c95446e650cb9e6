/*
 * Checks ChatSearchMapper's two conversions from generated GraphQL search data into result pages,
 * one for conversation hits and one for message hits. Small builders assemble the generated query
 * types by hand. Each test feeds toConversationPage or toMessagePage a list that holds duplicates,
 * wrong-typed nodes and malformed values. It then asserts which nodes survive and in what order,
 * and that the cursor and next-page flag are copied through.
 */
package com.syrino.android.features.chat.search

import com.syrino.android.features.chat.search.models.ChatSearchConversationKind
import com.syrino.android.features.chat.search.sources.ChatSearchMapper
import com.syrino.graphql.generated.ChatSearchConversationsQuery
import com.syrino.graphql.generated.ChatSearchMessagesQuery
import com.syrino.graphql.generated.fragment.ChatSearchConversationCore
import com.syrino.graphql.generated.fragment.ChatSearchMessageHitCore
import com.syrino.graphql.generated.fragment.UserCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatSearchMapperTest {

    /**
     * Builds a conversation fragment whose record id is the given string. An OnDirectMessage part
     * is attached only when isGroup is given. Null gives a space, false gives a one-to-one direct
     * message and true gives a group direct message, as the later assertions on kind show.
     */
    private fun core(id: String, typename: String = "Space", title: String = "Lounge $id", isGroup: Boolean? = null) =
        ChatSearchConversationCore(typename, title, emptyList(), ChatSearchConversationCore.OnDatabaseRecord(id),
            isGroup?.let(ChatSearchConversationCore::OnDirectMessage))

    private fun conversationNode(core: ChatSearchConversationCore) = ChatSearchConversationsQuery.Node(
        "ConversationSearchHit",
        ChatSearchConversationsQuery.OnConversationSearchHit(ChatSearchConversationsQuery.Conversation(core.__typename, core)),
    )

    /**
     * Author of every reply target built below. The snippet author assertion expects the second
     * UserCore value, the short name, rather than the full name.
     */
    private val ben = ChatSearchMessageHitCore.Member("User", UserCore("Ben Ortiz", "Ben", null))

    /**
     * Each transcript string becomes an audio asset holding that transcript, and a replyTo string
     * adds a reply part quoting the shared author. Every hit gets the same group direct message,
     * id 7, as its root conversation.
     */
    private fun messageNode(id: String, text: String?, replyTo: String? = null, transcripts: List<String> = emptyList()) =
        ChatSearchMessagesQuery.Node("MessageSearchHit", ChatSearchMessageHitCore(
            ChatSearchMessageHitCore.Message(
                "ChatMessage", text, "2024-05-01T09:00:00Z", null,
                transcripts.map { ChatSearchMessageHitCore.Asset("note.m4a", ChatSearchMessageHitCore.Transcript(it)) },
                ChatSearchMessageHitCore.OnDatabaseRecord(id),
                ChatSearchMessageHitCore.OnChatMessage(replyTo?.let { ChatSearchMessageHitCore.ReplyTo(it, "Thread", ben) }, null),
                null,
            ),
            ChatSearchMessageHitCore.RootConversation("DirectMessage", core("7", "DirectMessage", isGroup = true)),
        ))

    @Test
    fun aConversationPageKeepsTheFirstOfEachIdAndTheServersCursor() {
        // Five nodes: id 1, a message hit with no conversation part, id 1 again, the non-numeric
        // id x, and id 2 as a one-to-one direct message.
        val data = ChatSearchConversationsQuery.Data(ChatSearchConversationsQuery.Network(ChatSearchConversationsQuery.Search(
            listOf(
                conversationNode(core("1", title = "First")),
                ChatSearchConversationsQuery.Node("MessageSearchHit", null),
                conversationNode(core("1", title = "Again")),
                conversationNode(core("x")),
                conversationNode(core("2", "DirectMessage", isGroup = false)),
            ),
            ChatSearchConversationsQuery.PageInfo("cursor-5", hasNextPage = true),
        )))

        val page = ChatSearchMapper.toConversationPage(data)

        // Only the first id-1 node is kept with its title. The node without a conversation part
        // and the non-numeric id are dropped, so two nodes remain in input order.
        assertEquals(listOf(1L to "First", 2L to "Lounge 2"), page.nodes.map { it.id to it.title })
        assertEquals(ChatSearchConversationKind.DIRECT_MESSAGE, page.nodes[1].kind)
        // The cursor and next-page flag come straight from PageInfo.
        assertEquals("cursor-5", page.endCursor)
        assertEquals(true, page.hasNextPage)
    }

    @Test
    fun aMessagePageDropsBadRepliesAndEmptyBodiesAndPrefersTheMatchingTranscript() {
        // Node 10 replies to 9, and 11's reply id does not parse as a number. 12 has no text, 13
        // has empty text but two transcripts, and a second 10 follows.
        val data = ChatSearchMessagesQuery.Data(ChatSearchMessagesQuery.Network(ChatSearchMessagesQuery.Search(
            listOf(
                messageNode("10", "a <b>3D</b> <mark>printer</mark>", replyTo = "9"),
                messageNode("11", "text", replyTo = "not-a-number"),
                messageNode("12", null),
                messageNode("13", "", transcripts = listOf("hello", "the <mark>printer</mark> is free")),
                messageNode("10", "duplicate"),
            ),
            ChatSearchMessagesQuery.PageInfo(null, hasNextPage = false),
        )))

        val page = ChatSearchMapper.toMessagePage(data)

        // 11 is dropped for its unparseable reply id and 12 for having no body at all. 13 survives
        // through a transcript, and the second 10 is dropped as a duplicate.
        assertEquals(listOf(10L, 13L), page.nodes.map { it.id })
        val first = page.nodes[0]
        assertEquals(9L, first.replyToId)
        assertEquals("Ben", first.snippetAuthorName())
        // Tags other than mark are stripped from the text, and the marked word becomes its own run
        // flagged as a match.
        assertEquals(listOf("a 3D " to false, "printer" to true), first.snippet.runs.map { it.text to it.isMatch })
        assertEquals(ChatSearchConversationKind.GROUP_DIRECT_MESSAGE, first.rootConversation.kind)
        // The transcript that contains a mark is chosen over the first transcript, and its text is
        // split into three runs.
        assertEquals(listOf("the " to false, "printer" to true, " is free" to false), page.nodes[1].snippet.runs.map { it.text to it.isMatch })
        assertNull(page.nodes[1].replyToId)
        assertNull(page.endCursor)
    }
}
