package com.syrino.android.features.chat.compose.models

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.ui.fragments.compose.BaseComposeFragmentModel

/** The state of an open chat: its conversation and messages, loaded from the server. */
class ChatConversationModel : BaseComposeFragmentModel<ChatConversationModel>() {

    var conversation by mutableStateOf<Conversation?>(null)
        private set

    /** Oldest first. */
    val messages = mutableStateListOf<ChatMessageData>()

    var isLoading by mutableStateOf(false)
        private set

    var error by mutableStateOf<CommandError?>(null)
        private set

    /** Counts the times the chat was (re)opened, so the screen scrolls to the target each time. */
    var openCount by mutableStateOf(0)
        private set

    /** Shows [conversation] and loads its messages. */
    fun open(conversation: Conversation) {
        this.conversation = conversation
        loadMessages(conversation)
    }

    /** Loads the conversation [conversationId] and its messages, when only the id is known. */
    fun load(conversationId: Long) {
        isLoading = true
        error = null
        NetworkPresenter.getConversation(null, conversationId, { data -> open(Conversation(data)) }, ::fail)
    }

    private fun loadMessages(conversation: Conversation) {
        isLoading = true
        error = null
        NetworkPresenter.getConversationMessages(null, conversation.id, { loaded ->
            messages.clear()
            messages.addAll(loaded)
            isLoading = false
            openCount++
        }, ::fail)
    }

    private fun fail(commandError: CommandError) {
        isLoading = false
        error = commandError
    }

    /**
     * The index of the message to open at: the target message, else the message it replies to,
     * else the newest; -1 with no messages.
     */
    fun scrollIndex(): Int {
        val target = conversation?.scrollToMessage ?: return messages.lastIndex
        return messages.indexOfFirst { it.id == target.messageId }.takeIf { it >= 0 }
            ?: messages.indexOfFirst { it.id == target.parentMessageId }.takeIf { it >= 0 }
            ?: messages.lastIndex
    }
}
