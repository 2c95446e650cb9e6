/*
 * Asks NetworkPresenter for the conversation starters and hands the caller's handler and both
 * callbacks through as they are. Filtering and ordering happen in
 * GetConversationStarterUseCaseImpl.
 */
package com.syrino.android.features.chat.services

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.chat.ChatSuggestionItemData
import com.syrino.android.presenters.utils.SubscriptionHandler

/** The suggested first messages of a new chat, from the server. */
class ConversationStarterServiceImpl {

    fun getConversationStarters(handler: SubscriptionHandler?, onSuccess: MNConsumer<List<ChatSuggestionItemData>>, onError: MNConsumer<CommandError>) {
        NetworkPresenter.getConversationStarters(handler, onSuccess, onError)
    }
}
