package com.syrino.android.features.chat.search.navigation

import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.constants.ErrorCode
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.ScrollToMessageTarget
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** How many times a fetch that couldn't reach the server is tried in all. */
internal const val FETCH_CONVERSATION_ATTEMPTS = 3

private const val RETRY_DELAY_MS = 500L

/**
 * Fetches conversation [conversationId] from the server, trying again while the server can't be
 * reached, and gives it to [onSuccess] set to open at [scrollToMessage]; any other failure, or the
 * last one, goes to [onError]. Both run on the main thread.
 */
suspend fun fetchConversationWithRetry(
    conversationId: Long,
    scrollToMessage: ScrollToMessageTarget?,
    onSuccess: (conversation: Conversation) -> Unit,
    onError: (CommandError) -> Unit,
) {
    var attempt = 1
    while (true) {
        val result = suspendCancellableCoroutine { continuation ->
            val command = NetworkPresenter.getConversation(
                null,
                conversationId,
                { data -> continuation.resume(Result.success(data)) },
                { error -> continuation.resume(Result.failure(error)) },
            )
            continuation.invokeOnCancellation { command.cancel() }
        }
        val data = result.getOrNull()
        if (data != null) {
            onSuccess(Conversation(data).apply { this.scrollToMessage = scrollToMessage })
            return
        }
        val error = result.exceptionOrNull() as CommandError
        if (!error.isCode(ErrorCode.NETWORK_ERROR) || attempt == FETCH_CONVERSATION_ATTEMPTS) {
            onError(error)
            return
        }
        attempt++
        delay(RETRY_DELAY_MS)
    }
}
