package com.syrino.android.features.chat.compose

import androidx.compose.runtime.MutableState
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.features.chat.compose.models.ChatConversationModel
import com.syrino.android.features.chat.data.Conversation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import timber.log.Timber

/** How many older messages a chat loads at a time. */
private const val PAGE_SIZE = 30

/**
 * Loads [conversation]'s next page of older messages ([Conversation.fetchPage]) and puts them first
 * in [model]'s messages; [isLoadingState] is true while it runs, and [visibilityState] says
 * afterwards whether older ones may remain (the page came full).
 */
suspend fun loadConversation(
    conversation: Conversation,
    model: ChatConversationModel,
    visibilityState: MutableState<Boolean>,
    isLoadingState: MutableState<Boolean>,
) {
    isLoadingState.value = true
    try {
        @Suppress("UNCHECKED_CAST")
        val page = suspendCoroutineUninterceptedOrReturn<Any?> { conversation.fetchPage(PAGE_SIZE, it) } as List<ChatMessageData>
        val shown = model.messages.mapTo(HashSet()) { it.id }
        model.messages.addAll(0, page.filter { it.id !in shown })
        visibilityState.value = page.size == PAGE_SIZE
    } catch (error: CommandError) {
        Timber.w("Could not load older messages of conversation %d: %s", conversation.id, error.message)
    } finally {
        isLoadingState.value = false
    }
}
