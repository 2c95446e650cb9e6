package com.syrino.android.app.navigation.commands

import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.fragments.ErrorScreenFragment

/** Opens the error screen telling of [error]. */
class NavigateToErrorScreen(val error: CommandError) : NavigationCommand() {
    override fun action() {
        ErrorScreenFragment.create(error).show()
    }
}
