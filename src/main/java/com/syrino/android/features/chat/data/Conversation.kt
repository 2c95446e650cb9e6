package com.syrino.android.features.chat.data

import androidx.compose.runtime.mutableStateListOf
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.data.json.chat.ChatSuggestionItemData
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.features.chat.services.ChatMessagesServiceImpl
import com.syrino.android.features.chat.services.ConversationStarterServiceImpl
import com.syrino.android.features.chat.usecases.GetConversationStarterUseCaseImpl
import com.syrino.android.features.chat.usecases.GetMessagesUseCaseImpl
import com.syrino.android.features.content.shared.data.DraftChat
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.realtime.Realtime
import com.syrino.android.app.realtime.RealtimeEvent
import com.syrino.android.app.realtime.RealtimeSession
import com.syrino.android.data.json.chat.TypingEventData
import com.syrino.android.data.json.deserializeInto
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.ExperimentalContinuation
import timber.log.Timber

/**
 * A conversation the app holds: its server data, and the message to scroll to when it opens.
 */
class Conversation(val data: ConversationData) : java.io.Serializable {

    val id: Long
        get() = data.id

    val title: String
        get() = data.title

    val type: ConversationType?
        get() = data.type

    /** Set when the chat should open at a message (a search hit) rather than at the newest one. */
    var scrollToMessage: ScrollToMessageTarget? = null

    // data (people): what a conversation's member presence list needs
    val isPrivateChat: Boolean
        get() = type == ConversationType.PRIVATE

    /** A private chat with one other person (a pair chat). */
    val isSingleUser: Boolean
        get() = isPrivateChat && data.otherUserIds.size <= 1

    /** The conversation's members as the app has them; the member list fills an empty one. */
    var pairedMembers: MutableList<com.syrino.android.data.json.PersonThinData>? = data.users.toMutableList()
    // cohost: a conversation as an open chat shows it, and a message as a thread hangs under it
    /** The message this conversation wraps: a thread's parent message, or the message of [create]. */
    var messageData: ChatMessageData = data.parentMessage
        private set

    /** The messages shown, oldest first, each wrapped in a Conversation. */
    @Transient
    private var messageStore: MutableList<Conversation> = mutableStateListOf()
    val messageList: MutableList<Conversation>
        get() = messageStore

    /** Not on the server yet: a chat that has no conversation until its first message is sent. */
    val isNew: Boolean
        get() = data.id <= 0L

    /** The realtime channel the conversation's events come on. */
    val realtimeChannel: String
        get() = data.channelName.ifEmpty { "private-conversation-${data.id}" }

    /** Whether the conversation is open on screen, so that its new messages reach that screen. */
    var isActive: Boolean = false
        private set

    /** What the user is writing in this conversation. */
    var draftChat: DraftChat = DraftChat()
        private set

    @Transient
    private var dataUpdatedListeners = mutableListOf<() -> Unit>()

    private fun readObject(input: java.io.ObjectInputStream) {
        input.defaultReadObject()
        dataUpdatedListeners = mutableListOf()
        messageStore = mutableStateListOf()
    }

    @Transient
    private var rawMessageEventListener: (() -> Unit)? = null

    @Transient
    private var getMessagesUseCase: GetMessagesUseCaseImpl? = null
    @Transient
    private var getConversationStarterUseCase: GetConversationStarterUseCaseImpl? = null

    fun setConversationActive(active: Boolean) {
        isActive = active
    }

    fun clearDraft() {
        draftChat = DraftChat()
    }

    fun addDataUpdatedEventListener(listener: () -> Unit) {
        dataUpdatedListeners.add(listener)
    }

    fun removeDataUpdatedEventListener(listener: () -> Unit) {
        dataUpdatedListeners.remove(listener)
    }

    /** Runs on each message event of this conversation, before the message is handled; replaces any earlier one. */
    fun setRawMessageEventListener(listener: () -> Unit) {
        rawMessageEventListener = listener
    }

    /** Loads the messages from the server into [messageList]; [onDone] runs after, loaded or not. */
    fun loadMessages(handler: SubscriptionHandler?, onDone: () -> Unit) {
        if (isNew) return onDone()
        val useCase = messagesUseCase()
        useCase(handler, id, { messages ->
            messageList.clear()
            messages.mapTo(messageList) { create(it, useCase, starterUseCase()) }
            notifyDataUpdated()
            onDone()
        }, { onDone() })
    }

    /** Loads the suggested first messages of a chat. */
    fun loadConversationStarters(handler: SubscriptionHandler?, onResult: (List<ChatSuggestionItemData>) -> Unit) {
        starterUseCase()(handler, onResult)
    }

    private fun messagesUseCase(): GetMessagesUseCaseImpl =
        getMessagesUseCase ?: GetMessagesUseCaseImpl(ChatMessagesServiceImpl()).also { getMessagesUseCase = it }

    private fun starterUseCase(): GetConversationStarterUseCaseImpl =
        getConversationStarterUseCase ?: GetConversationStarterUseCaseImpl(ConversationStarterServiceImpl())
            .also { getConversationStarterUseCase = it }

    // read state: the unread divider and the roster
    /** The first message the user had not read when the chat caught up: the unread divider sits above it; null while none is fixed. */
    var dividerAnchorMessageId: Long? = null
        private set

    /** How far the user has read the conversation. */
    val readState: ReadState
        get() = ReadState(data.unreadMessageCount, data.lastReadMessageId)

    /** Fixes the unread divider above the first unread message shown, once; reading on doesn't move it. */
    fun freezeCatchUpAnchor() {
        if (dividerAnchorMessageId != null || data.unreadMessageCount <= 0) return
        dividerAnchorMessageId = messageList.getOrNull(messageList.size - data.unreadMessageCount)?.messageData?.id
    }

    /** Loads the conversation's members again after the realtime connection came back: some may have joined or left meanwhile. */
    fun resyncRosterAfterReconnect() {
        if (isNew) return
        NetworkPresenter.getConversation(null, id, { fresh ->
            data.copyFrom(fresh)
            pairedMembers = fresh.users.toMutableList()
            notifyDataUpdated()
        }, { Timber.w("Conversation %d members not reloaded: %s", id, it.message) })
    }

    /** Marks the conversation read on the server; [onDone] runs once it is. */
    fun markRead(handler: SubscriptionHandler?, onDone: () -> Unit) {
        if (isNew) return
        NetworkPresenter.markMessagesRead(handler, id, {
            data.unreadMessageCount = it.unreadMessageCount
            onDone()
        }, { Timber.w("Could not mark conversation %d read: %s", id, it.message) })
    }

    /**
     * Hands [onStarter] the conversation starter to offer (the recommended one first); [onNone] runs
     * when the server has none.
     */
    fun fetchConversationStarter(onStarter: MNConsumer<ChatSuggestionItemData>, onNone: MNAction) {
        starterUseCase()(null) { starters -> starters.firstOrNull()?.let(onStarter::accept) ?: onNone.run() }
    }

    /**
     * Reads the messages from the server and puts first in [messageList] the [pageSize] ones just
     * older than the oldest it shows (the newest ones when it shows none); gives that page, oldest
     * first. A suspending call written with its own continuation, [ExperimentalContinuation], which
     * keeps the page size and the oldest message shown while the request runs and re-enters here.
     */
    fun fetchPage(pageSize: Int, continuation: Continuation<Any?>): Any? {
        val state = if (continuation is ExperimentalContinuation && continuation.label and Int.MIN_VALUE != 0) {
            continuation.label -= Int.MIN_VALUE
            continuation
        } else {
            ExperimentalContinuation(this, continuation)
        }
        when (state.label) {
            0 -> {
                state.stash = pageSize
                state.cursorStart = messageList.firstOrNull()?.messageData?.id
                state.label = 1
                val request: suspend () -> Any? = {
                    suspendCancellableCoroutine<List<ChatMessageData>> { waiting ->
                        val command = NetworkPresenter.getConversationMessages(null, id, { waiting.resume(it) }, { waiting.resumeWithException(it) })
                        waiting.invokeOnCancellation { command.cancel() }
                    }
                }
                val outcome = request.startCoroutineUninterceptedOrReturn(state)
                if (outcome === COROUTINE_SUSPENDED) return outcome
                state.result = Result.success(outcome)
            }
            1 -> Unit
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        @Suppress("UNCHECKED_CAST")
        val loaded = ((state.result as Result<*>).getOrThrow() as List<ChatMessageData>).filterNot { it.isEmpty }
        val oldestShown = loaded.indexOfFirst { it.id == state.cursorStart }
        val page = (if (oldestShown >= 0) loaded.subList(0, oldestShown) else if (state.cursorStart == null) loaded else emptyList())
            .takeLast(state.stash as Int)
        messageList.addAll(0, page.map { create(it, messagesUseCase(), starterUseCase()) })
        notifyDataUpdated()
        return page
    }

    internal fun notifyDataUpdated() {
        dataUpdatedListeners.toList().forEach { it() }
    }

    internal fun notifyRawMessageEvent() {
        rawMessageEventListener?.invoke()
    }

    // cohost: the conversation's realtime events: new and changed messages, typing
    @Transient
    private var receiver: RealtimeEvent? = null

    /** Listens on the conversation's channel; its messages and typing reach the screens listening to [Conversations]. */
    fun registerReceiver() {
        val reconnecting = wasDisconnected
        unregisterReceiver()
        val event = object : RealtimeEvent() {
            override fun getEvents(): Array<String> = arrayOf(NEW_MESSAGE_EVENT, UPDATED_MESSAGE_EVENT, TYPING_EVENT)

            override fun parseAndProcess(eventName: String, json: String) {
                if (eventName == TYPING_EVENT) {
                    val typing = deserializeInto(json, TypingEventData::class.java) ?: return
                    AppUtil.runOnUiThread { Conversations.dispatchTyping(this@Conversation, typing) }
                    return
                }
                val message = deserializeInto(json, ChatMessageData::class.java) ?: return
                AppUtil.runOnUiThread {
                    notifyRawMessageEvent()
                    Conversations.dispatch(this@Conversation, ChatMessagePayload(eventName == NEW_MESSAGE_EVENT, message))
                    notifyDataUpdated()
                }
            }
        }
        RealtimeSession.registerPrivateEventListener(realtimeChannel, event)
        receiver = event
        if (reconnecting) reconnectedListener?.invoke()
    }

    /** The receiver's channel was dropped (left, or its connection gone) since it was registered: events may have been missed. */
    val wasDisconnected: Boolean
        get() = receiver != null && Realtime.findChannel(realtimeChannel) == null

    @Transient
    private var reconnectedListener: (() -> Unit)? = null

    /** Runs when the receiver is registered again after its channel dropped; replaces any earlier one. */
    fun setOnReconnectedListener(listener: () -> Unit) {
        reconnectedListener = listener
    }

    fun unregisterReceiver() {
        receiver?.let { RealtimeSession.unregisterPrivateEventListener(realtimeChannel, it) }
        receiver = null
    }

    companion object {
        const val NEW_MESSAGE_EVENT = "new-message"
        const val UPDATED_MESSAGE_EVENT = "updated-message"
        const val TYPING_EVENT = "typing"

        /** A conversation wrapping [message]: a message of a chat, or the message a thread hangs under. */
        fun create(
            message: ChatMessageData,
            getMessagesUseCase: GetMessagesUseCaseImpl,
            getConversationStarterUseCase: GetConversationStarterUseCaseImpl,
        ): Conversation = Conversation(ConversationData()).apply {
            messageData = message
            this.getMessagesUseCase = getMessagesUseCase
            this.getConversationStarterUseCase = getConversationStarterUseCase
        }
    }
}
