package com.syrino.android.features.chat.data

import com.syrino.android.data.json.chat.TypingEventData
import java.util.concurrent.ConcurrentHashMap

/**
 * The conversations the app holds, by id, and the chat screens listening for their messages: a
 * message that arrives on a conversation's channel reaches every listener.
 */
object Conversations {
    private val known = ConcurrentHashMap<Long, Conversation>()
    private val messageListeners = mutableListOf<MessageListener>()

    /** What a chat screen gets from the conversations it listens to. */
    interface MessageListener {
        fun onMessage(source: Conversation, payload: ChatMessagePayload)

        fun onTyping(source: Conversation, data: TypingEventData)
    }

    fun findConversationById(id: Long): Conversation? = known[id]

    /** Keeps [conversation] under its id, in place of an earlier one. */
    fun add(conversation: Conversation): Conversation = conversation.also { known[it.id] = it }

    fun addMessageListener(listener: MessageListener) {
        synchronized(messageListeners) { messageListeners.add(listener) }
    }

    fun removeMessageListener(listener: MessageListener) {
        synchronized(messageListeners) { messageListeners.remove(listener) }
    }

    internal fun dispatch(source: Conversation, payload: ChatMessagePayload) {
        synchronized(messageListeners) { messageListeners.toList() }.forEach { it.onMessage(source, payload) }
    }

    internal fun dispatchTyping(source: Conversation, data: TypingEventData) {
        synchronized(messageListeners) { messageListeners.toList() }.forEach { it.onTyping(source, data) }
    }
}
