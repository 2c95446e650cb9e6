package com.syrino.android.utils

import com.syrino.android.app.navigation.commands.NavigationCommand
import com.syrino.android.contexts.MBApplication

/** Sends the command on the app's navigation bus. */
fun sendNavigationCommand(command: NavigationCommand) {
    MBApplication.navigationBus.send(command, MBApplication.scope)
}
