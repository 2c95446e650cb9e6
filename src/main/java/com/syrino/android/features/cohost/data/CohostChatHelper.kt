package com.syrino.android.features.cohost.data

import com.syrino.android.app.graphql.MightyGraphQLClientFactory
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.cohost.sources.CohostFeedbackMapper
import com.syrino.android.features.cohost.sources.CohostFeedbackOutcome
import com.syrino.graphql.error.NetworkResult
import com.syrino.graphql.generated.CreateAIUserSentimentMutation
import kotlinx.coroutines.launch
import unnamed.FeedbackOutcomeFunction
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.data.json.chat.CohostCardActionType
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.presenters.utils.SubscriptionHandler
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import kotlin.coroutines.resume

/**
 * The cohost chat's requests: a new chat is a thread, started with the network's cohost user or
 * under the user's stored conversation with it; later messages go into the thread.
 */
object CohostChatHelper {

    /** Starts a thread with the cohost user; [onSuccess] gets the thread's id once it is known. */
    fun sendFirstMessageToCohost(
        host: SubscriptionHandler,
        networkCohostUserId: Long,
        draftChat: com.syrino.android.features.content.shared.data.DraftChat,
        onSuccess: (Long) -> Unit,
        onFailure: () -> Unit,
    ) {
        NetworkPresenter.startThreadWithUser(host, networkCohostUserId, draftChat.content, { onThreadStarted(it, onSuccess) }, {
            Timber.w("Cohost: first message failed: %s", it.message)
            onFailure()
        })
    }

    /** Starts a thread under the stored conversation with the cohost. */
    fun sendToParent(
        host: SubscriptionHandler,
        parentConversationId: Long,
        draftChat: com.syrino.android.features.content.shared.data.DraftChat,
        onSuccess: (Long) -> Unit,
        onFailure: () -> Unit,
    ) {
        NetworkPresenter.startThread(host, parentConversationId, draftChat.content, { onThreadStarted(it, onSuccess) }, {
            Timber.w("Cohost: message to conversation %d failed: %s", parentConversationId, it.message)
            onFailure()
        })
    }

    /** Sends a message into the attached thread, replying to its parent message. */
    fun sendToThread(
        host: SubscriptionHandler,
        threadConversationId: Long,
        parentMessageId: Long,
        draftChat: com.syrino.android.features.content.shared.data.DraftChat,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
    ) {
        NetworkPresenter.sendMessage(host, threadConversationId, draftChat.content, parentMessageId, { onSuccess() }, {
            Timber.w("Cohost: message to thread %d failed: %s", threadConversationId, it.message)
            onFailure()
        })
    }

    /** The thread is kept (so the screen can attach to it) and its conversation with the cohost stored. */
    private fun onThreadStarted(thread: ConversationData, onSuccess: (Long) -> Unit) {
        thread.rootConversation?.id?.takeIf { it > 0L }?.let { CohostPersistence.parentConversationId = it }
        Conversations.add(Conversation(thread))
        onSuccess(thread.id)
    }

    /** Answers tool-approval card [entityId]; true once the server took the answer. */
    suspend fun submitToolApproval(conversationId: Long, entityId: Long, action: CohostCardActionType): Boolean =
        suspendCancellableCoroutine { continuation ->
            val command = NetworkPresenter.submitToolApproval(null, conversationId, entityId, action.key, { continuation.resume(true) }, {
                Timber.w("Cohost: answer to card %d failed: %s", entityId, it.message)
                continuation.resume(false)
            })
            continuation.invokeOnCancellation { command.cancel() }
        }

    /** The interactions whose reply the server kept a rating of, while the app runs. */
    internal val ratedInteractionIds: MutableSet<Long> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /** Sends the user's rating of cohost reply [message] (helpful or not); it is kept once the server records it. */
    fun submitFeedback(message: ChatMessageData, helpful: Boolean) {
        val interactionId = message.interactionId ?: return
        MBApplication.scope.launch {
            val mutation = CreateAIUserSentimentMutation(interactionId.toString(), if (helpful) "POSITIVE" else "NEGATIVE")
            val outcome = when (val result = MightyGraphQLClientFactory.create().use { it.execute(mutation) }) {
                is NetworkResult.Success -> FeedbackOutcomeFunction(CohostFeedbackMapper()).invoke(result.data)
                is NetworkResult.PartialSuccess -> FeedbackOutcomeFunction(CohostFeedbackMapper()).invoke(result.data)
                is NetworkResult.Failure -> CohostFeedbackOutcome.REJECTED
            }
            if (outcome == CohostFeedbackOutcome.RECORDED) ratedInteractionIds.add(interactionId)
            else Timber.w("Cohost: rating of interaction %d not kept", interactionId)
        }
    }
}
