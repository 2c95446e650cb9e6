package com.syrino.android.features.chat.fragments

import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.chat.data.ChatMessagePayload

/**
 * A conversation's chat on the legacy screen, the conversation's name as its title: the base of the
 * private chats.
 */
abstract class LegacyBaseConversationDetailFragment : BaseConversationDetailFragment() {

    override fun onSetupTitle() {
        super.onSetupTitle()
        if (shouldHaveTitleComponent()) getTitleHeader().model.setTitle(MNString.fromString(conversation.title))
    }

    /** A message that arrives while the screen is in front is read. */
    override fun onMessage(messagePayload: ChatMessagePayload) {
        super.onMessage(messagePayload)
        if (messagePayload.isNewMessage && shouldMarkMessagesRead()) conversation.markRead(this) { }
    }

    /** Loads the messages again and shows them, the newest at the end. */
    fun refresh() {
        conversation.loadMessages(this) {
            updateList()
            scrollListToEnd()
        }
    }

    companion object
}
