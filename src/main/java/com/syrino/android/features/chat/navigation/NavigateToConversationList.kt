/*
 * Opens the chat list when the navigation command runs: action builds a fresh list screen and
 * shows it.
 */
package com.syrino.android.features.chat.navigation

import com.syrino.android.app.navigation.commands.NavigationCommand
import com.syrino.android.features.chat.fragments.ConversationListFragment

/** Opens the chat list. */
class NavigateToConversationList : NavigationCommand() {
    override fun action() {
        ConversationListFragment.create().show()
    }
}
