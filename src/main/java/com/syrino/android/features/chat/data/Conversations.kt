package com.syrino.android.features.chat.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.chat.ChatUnreadCountData
import com.syrino.android.data.json.chat.TypingEventData
import java.util.concurrent.ConcurrentHashMap

/**
 * The conversations the app holds, by id, and the chat screens listening for their messages: a
 * message that arrives on a conversation's channel reaches every listener. The chat list is
 * [conversations], loaded a page at a time by [filter] and narrowed by the search term.
 */
object Conversations {
    private val known = ConcurrentHashMap<Long, Conversation>()
    private val messageListeners = mutableListOf<MessageListener>()

    /** The lazy list key of the row that loads the next page. */
    const val nextPageKey = "conversations_next_page"

    private const val PAGE_SIZE = 20

    /** The chat list as loaded, the latest message first. */
    val conversations = mutableStateListOf<Conversation>()

    private var shownFilter by mutableStateOf(ConversationListFilter.ALL)
    private var term by mutableStateOf("")

    val filter: ConversationListFilter
        get() = shownFilter

    /** The term the list is narrowed by: only conversations whose title holds it show. */
    val searchTerm: String
        get() = term

    var hasNextPage by mutableStateOf(false)
        private set

    var isLoading by mutableStateOf(false)
        private set

    var loadError by mutableStateOf<CommandError?>(null)
        private set

    private var loadedPages = 0

    /** Goes up when a listed conversation's data changes in place, so that its row shows it again. */
    var rowsVersion by mutableStateOf(0)
        private set

    /** The loaded conversations whose title holds the search term. */
    val visibleConversations: List<Conversation>
        get() = conversations.filter { searchTerm.isBlank() || it.title.contains(searchTerm.trim(), ignoreCase = true) }

    fun setSearchTerm(term: String) {
        this.term = term
    }

    /** Shows [newFilter]'s conversations, loaded anew. */
    fun setFilter(newFilter: ConversationListFilter) {
        if (newFilter == shownFilter) return
        shownFilter = newFilter
        clear()
        refresh()
    }

    /** Forgets the loaded list. */
    fun clear() {
        conversations.clear()
        loadedPages = 0
        hasNextPage = false
    }

    /** Loads the list again from its first page; [onDone] runs once it has, or failed. */
    fun refresh(onDone: () -> Unit = {}) {
        loadPage(1, onDone)
    }

    /** Loads the page after the last one loaded, unless one is loading or there is none. */
    fun loadNextPage() {
        if (isLoading || !hasNextPage) return
        loadPage(loadedPages + 1) { }
    }

    /**
     * A conversation's unread count changed: its row shows the new count, and moves to the top when
     * the count went up (a new message, and the list is latest first). A conversation not in the
     * list yet (a new chat) brings the list anew; the assistant's conversations are not in it.
     */
    fun updateFromRealtime(data: ChatUnreadCountData) {
        val index = conversations.indexOfFirst { it.id == data.conversationId }
        if (index < 0) {
            if (!data.isCohostConversation) refresh()
            return
        }
        val conversation = conversations.removeAt(index)
        val cameIn = data.unreadConversationMessageCount > conversation.data.unreadMessageCount
        conversation.data.unreadMessageCount = data.unreadConversationMessageCount
        conversations.add(if (cameIn) 0 else index, conversation)
        rowsVersion++
    }

    private fun loadPage(page: Int, onDone: () -> Unit) {
        isLoading = true
        val requested = filter
        NetworkPresenter.getConversations(null, requested.apiValue, page, PAGE_SIZE, { items ->
            isLoading = false
            if (requested != filter) return@getConversations onDone()
            loadError = null
            if (page == 1) conversations.clear()
            for (data in items) {
                val conversation = findConversationById(data.id)?.also { it.data.copyFrom(data) } ?: add(Conversation(data))
                conversations.removeAll { it.id == data.id }
                conversations.add(conversation)
            }
            loadedPages = page
            hasNextPage = items.size == PAGE_SIZE
            rowsVersion++
            onDone()
        }, { error ->
            isLoading = false
            loadError = error
            onDone()
        })
    }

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
