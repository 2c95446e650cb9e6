package com.syrino.android.app.navigation.commands

/**
 * A request to open a screen, sent on the navigation bus. The command knows its screen: [action]
 * opens it. With [hideLoading], a showing loading dialog closes first.
 */
abstract class NavigationCommand(val hideLoading: Boolean = true) {
    abstract fun action()
}
