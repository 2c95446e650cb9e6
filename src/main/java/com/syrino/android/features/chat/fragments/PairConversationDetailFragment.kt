package com.syrino.android.features.chat.fragments

import android.os.Bundle
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.chat.data.Conversation
import timber.log.Timber

/** A private chat: its messages, sent and received as they come on its channel, under its name. */
class PairConversationDetailFragment : LegacyBaseConversationDetailFragment() {

    override fun onSetupConversation() {
        super.onSetupConversation()
        if (!conversation.isNew) refreshConversationDetails()
    }

    /** Loads the conversation from the server again: its name, members and unread count. */
    fun refreshConversationDetails() {
        NetworkPresenter.getConversation(this, conversation.id, { data ->
            conversation.data.copyFrom(data)
            if (shouldHaveTitleComponent()) getTitleHeader().model.setTitle(MNString.fromString(conversation.title)).markDirty()
        }, { error -> Timber.w("Conversation %d not refreshed: %s", conversation.id, error.message) })
    }

    companion object {
        fun create(conversation: Conversation): PairConversationDetailFragment =
            PairConversationDetailFragment().apply {
                arguments = Bundle().apply { putSerializable("conversation", conversation) }
            }
    }
}
