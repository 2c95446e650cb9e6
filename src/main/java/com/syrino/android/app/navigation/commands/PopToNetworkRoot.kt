package com.syrino.android.app.navigation.commands

import com.syrino.android.contexts.MBApplication

/** Takes every tab of the home back to its root screen and shows the first tab. */
class PopToNetworkRoot : NavigationCommand() {
    override fun action() {
        MBApplication.mainActivity.home?.popToRoot()
    }
}
