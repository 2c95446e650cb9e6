/*
 * Opens a new chat search screen each time the command runs.
 */
package com.syrino.android.app.navigation.commands

import com.syrino.android.features.chat.search.ChatSearchFragment

/** Opens the chat search. */
class NavigateToChatSearch : NavigationCommand() {
    override fun action() {
        ChatSearchFragment().show()
    }
}
