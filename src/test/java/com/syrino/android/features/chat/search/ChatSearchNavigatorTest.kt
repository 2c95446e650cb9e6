/*
 * Tests ChatSearchNavigator with two injected lambdas. The fetch lambda records each requested id
 * and scroll target and then answers at once with a conversation of the chosen type. The send
 * lambda collects navigation commands instead of navigating. Opening conversation and message hits
 * then shows which conversation types are refused through onError, when the chat opens as a
 * thread, and which scroll target is requested.
 */
package com.syrino.android.features.chat.search

import com.syrino.android.app.navigation.commands.NavigateToChat
import com.syrino.android.app.navigation.commands.NavigationCommand
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.constants.ErrorCode
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.ConversationType
import com.syrino.android.features.chat.data.ScrollToMessageTarget
import com.syrino.android.features.chat.search.highlight.MessageSearchSnippet
import com.syrino.android.features.chat.search.models.ChatSearchConversation
import com.syrino.android.features.chat.search.models.ChatSearchConversationKind
import com.syrino.android.features.chat.search.models.ChatSearchMessage
import com.syrino.android.features.chat.search.navigation.ChatSearchNavigator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatSearchNavigatorTest {

    /**
     * These recording lists are shared by every navigator made in one test. JUnit builds a new
     * instance for each test, so the lists start empty every time.
     */
    private val sent = mutableListOf<NavigationCommand>()
    private val errors = mutableListOf<CommandError>()
    private val fetched = mutableListOf<Pair<Long, ScrollToMessageTarget?>>()

    /**
     * The fetch's failure callback is never called, so every fetch succeeds with a conversation of
     * the given type.
     */
    private fun navigator(type: ConversationType?) = ChatSearchNavigator(
        fetchConversation = { id, target, onSuccess, _ ->
            fetched += id to target
            onSuccess(Conversation(ConversationData(id = id, type = type)))
        },
        send = { sent += it },
    )

    private val hit = ChatSearchConversation(200, "Makers Lounge", emptyList(), ChatSearchConversationKind.SPACE)

    @Test
    fun liveAndUntypedConversationsGoToOnErrorAndNothingOpens() = runBlocking {
        navigator(ConversationType.LIVE_SPACE).openConversation(hit) { errors += it }
        navigator(null).openConversation(hit) { errors += it }

        // A live space and a conversation with no type both report the generic client error, and
        // no command is sent for either.
        assertEquals(listOf(ErrorCode.GENERIC_CLIENT_ERROR, ErrorCode.GENERIC_CLIENT_ERROR), errors.map { it.code })
        assertTrue(sent.isEmpty())
    }

    @Test
    fun threadsOpenAsThreadsAndOtherChatsAsChats() = runBlocking {
        navigator(ConversationType.CONVERSATION_THREAD).openConversation(hit) { errors += it }
        navigator(ConversationType.PRIVATE).openConversation(hit) { errors += it }

        assertEquals(listOf(true, false), sent.map { (it as NavigateToChat).isThread })
        // Opening a conversation fetches the hit's id with no scroll target.
        assertEquals(listOf(200L to null, 200L to null), fetched)
    }

    @Test
    fun aMessageHitOpensItsRootConversationAtTheMessageAndItsParent() = runBlocking {
        // Message 304 with no parent, whose root conversation is the hit with id 200.
        val message = ChatSearchMessage(304, null, null, null, "", null, MessageSearchSnippet(emptyList()), hit)
        navigator(ConversationType.FLEX_SPACE).openMessage(message) { errors += it }
        navigator(ConversationType.FLEX_SPACE).openMessage(message.copy(replyToId = 302)) { errors += it }

        // Both fetches use the root id 200. Without a parent the target's second value is -1, and
        // with replyToId 302 it carries 302.
        assertEquals(listOf(200L to ScrollToMessageTarget(304, -1), 200L to ScrollToMessageTarget(304, 302)), fetched)
        assertEquals(2, sent.size)
    }
}
