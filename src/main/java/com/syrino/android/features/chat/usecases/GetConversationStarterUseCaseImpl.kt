/*
 * Wraps ConversationStarterServiceImpl so the caller gets a single result callback and no error
 * path.
 */
package com.syrino.android.features.chat.usecases

import com.syrino.android.data.json.chat.ChatSuggestionItemData
import com.syrino.android.features.chat.services.ConversationStarterServiceImpl
import com.syrino.android.presenters.utils.SubscriptionHandler

/** Loads the conversation starters worth showing (complete ones, recommended first); none on failure. */
class GetConversationStarterUseCaseImpl(private val service: ConversationStarterServiceImpl) {

    operator fun invoke(handler: SubscriptionHandler?, onResult: (List<ChatSuggestionItemData>) -> Unit) {
        // Starters flagged empty are dropped, and a stable descending sort on recommended puts
        // recommended ones first while keeping the received order otherwise. On failure the error
        // is dropped and onResult gets an empty list.
        service.getConversationStarters(
            handler,
            { starters -> onResult(starters.filterNot { it.isEmpty }.sortedByDescending { it.recommended }) },
            { onResult(emptyList()) },
        )
    }
}
