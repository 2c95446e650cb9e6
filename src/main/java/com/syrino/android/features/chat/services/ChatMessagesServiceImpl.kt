/*
 * Passes a conversation's message requests straight to NetworkPresenter, either fetching its
 * messages or sending one, with the caller's handler and callbacks unchanged. It keeps no state of
 * its own.
 */
package com.syrino.android.features.chat.services

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.presenters.utils.SubscriptionHandler

/** A conversation's messages on the server: fetching them, sending one. */
class ChatMessagesServiceImpl {

    fun getMessages(handler: SubscriptionHandler?, conversationId: Long, onSuccess: MNConsumer<List<ChatMessageData>>, onError: MNConsumer<CommandError>) {
        NetworkPresenter.getConversationMessages(handler, conversationId, onSuccess, onError)
    }

    fun sendMessage(
        handler: SubscriptionHandler?,
        conversationId: Long,
        text: String,
        parentMessageId: Long,
        onSuccess: MNConsumer<ChatMessageData>,
        onError: MNConsumer<CommandError>,
    ) {
        // parentMessageId is forwarded as given, naming the message that the sent text replies to.
        NetworkPresenter.sendMessage(handler, conversationId, text, parentMessageId, onSuccess, onError)
    }
}
