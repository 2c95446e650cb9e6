package com.syrino.android.features.cohost.navigation

import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.commands.NavigationCommand
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.cohost.data.CohostIndicatorState
import com.syrino.android.features.cohost.screens.CohostConversationDetailFragment
import com.syrino.android.ui.utils.DialogUtil
import kotlinx.coroutines.launch

/**
 * Opens the assistant's chat of the current network, as its tab would: a new chat, or the chat
 * [conversationId] when given. The network is fetched first, for its cohost user; the chat then
 * counts as the selected tab.
 */
class NavigateToCohost(private val conversationId: Long? = null) : NavigationCommand() {
    override fun action() {
        val network = Network.current()
        network.refresh(null, { MBApplication.scope.launch { open() } }, { DialogUtil.showError(it) })
    }

    /** The unread count is brought up to date before the chat shows, as its tab would have it. */
    private suspend fun open() {
        CohostIndicatorState.refresh()
        CohostIndicatorState.setTabSelected(true)
        if (conversationId == null) {
            CohostConversationDetailFragment.createEmpty().show()
        } else {
            NetworkPresenter.getConversation(null, conversationId, { data ->
                CohostConversationDetailFragment.create(Conversation(data)).show()
            }, { DialogUtil.showError(it) })
        }
    }
}
