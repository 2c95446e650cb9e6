package com.syrino.android.app.navigation.commands

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.chat.compose.ChatConversationFragment
import com.syrino.android.features.chat.data.Conversation

/**
 * Opens the chat of [conversation]. A thread ([isThread]) opens with the message it replies to on
 * top. The chat already showing is kept unless [forceNew].
 */
class NavigateToChat(
    val conversation: Conversation,
    val forceNew: Boolean = false,
    val isThread: Boolean = false,
) : NavigationCommand() {
    override fun action() {
        val showing = FragmentNavigator.getCurrentFragment() as? ChatConversationFragment
        if (!forceNew && showing != null && showing.conversationId == conversation.id) {
            showing.viewModel.open(conversation)
            return
        }
        ChatConversationFragment.create(conversation, isThread).show()
    }
}
