package com.syrino.android.features.cohost.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.chat.ConversationData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * What the cohost tab shows beside the chat: whether the tab is the one selected, and the number of
 * unread assistant messages in the user's conversation with the assistant (the history badge).
 */
object CohostIndicatorState {

    private val tabSelected = MutableStateFlow(false)

    val isTabSelected: StateFlow<Boolean> = tabSelected

    var unreadCount: Int by mutableIntStateOf(0)
        private set

    /** The host of the cohost screen tells whether it is the one showing. */
    fun setTabSelected(selected: Boolean) {
        tabSelected.value = selected
    }

    /**
     * Fetches the user's conversation with the assistant (the stored one, else the one the server
     * finds with the network's cohost user) and takes its unread count; keeps the count on failure.
     */
    suspend fun refresh() {
        val parentId = CohostPersistence.parentConversationId
        val cohostUserId = Network.current().cohostUserId
        if (parentId == null && cohostUserId == null) return
        val data = suspendCancellableCoroutine<ConversationData?> { continuation ->
            val command = if (parentId != null) {
                NetworkPresenter.getConversation(null, parentId, { continuation.resume(it) }, { continuation.resume(null) })
            } else {
                NetworkPresenter.getConversationWithUser(null, cohostUserId!!, { continuation.resume(it) }, { continuation.resume(null) })
            }
            continuation.invokeOnCancellation { command.cancel() }
        } ?: return
        CohostPersistence.parentConversationId = data.id
        unreadCount = data.unreadMessageCount
    }
}
