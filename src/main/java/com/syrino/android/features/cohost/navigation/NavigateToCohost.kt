package com.syrino.android.features.cohost.navigation

import com.syrino.android.app.navigation.commands.NavigationCommand
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.cohost.screens.CohostConversationDetailFragment
import com.syrino.android.ui.utils.DialogUtil

/**
 * Opens the assistant's chat of the current network in the home's Cohost tab: the tab's new chat, or
 * the chat [conversationId] in that tab when given.
 */
class NavigateToCohost(private val conversationId: Long? = null) : NavigationCommand() {
    override fun action() {
        val home = MBApplication.mainActivity.home ?: return
        home.viewModel.switchToTab(home.viewModel.getCohostTab())
        if (conversationId != null) {
            NetworkPresenter.getConversation(null, conversationId, { data ->
                CohostConversationDetailFragment.create(Conversation(data)).show()
            }, { DialogUtil.showError(it) })
        }
    }
}
