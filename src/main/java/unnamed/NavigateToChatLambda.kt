package unnamed

import com.syrino.android.app.navigation.commands.NavigateToChat
import com.syrino.android.extensions.navigationBus
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.fragments.BaseConversationDetailFragment

/**
 * Sends a [NavigateToChat] command for [conversation] on the fragment's navigation bus.
 *
 * @param conversation The [Conversation] to open.
 * @param forceNew Passed on to the [NavigateToChat] command.
 */
suspend fun BaseConversationDetailFragment.navigateToChat(conversation: Conversation, forceNew: Boolean) {
    // forceNew is forwarded unchanged by name. The conversation goes first as a positional
    // argument. This must be called from a coroutine.
    navigationBus.send(NavigateToChat(conversation, forceNew = forceNew))
}
