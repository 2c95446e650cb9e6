/*
 * Fetches a conversation's messages through ChatMessagesServiceImpl and passes them on without the
 * empty ones. Errors go to onError untouched.
 */
package com.syrino.android.features.chat.usecases

import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.features.chat.services.ChatMessagesServiceImpl
import com.syrino.android.presenters.utils.SubscriptionHandler

/** Loads a conversation's messages, oldest first, dropping empty ones. */
class GetMessagesUseCaseImpl(private val service: ChatMessagesServiceImpl) {

    operator fun invoke(
        handler: SubscriptionHandler?,
        conversationId: Long,
        onSuccess: (List<ChatMessageData>) -> Unit,
        onError: (CommandError) -> Unit,
    ) {
        // filterNot keeps the remaining messages in the order received. If every message is empty,
        // onSuccess gets an empty list.
        service.getMessages(handler, conversationId, { messages -> onSuccess(messages.filterNot { it.isEmpty }) }, onError)
    }
}
