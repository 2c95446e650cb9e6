/*
 * Turns a NavigationDrawerSideEffect into calls on the app's main activity and navigation
 * commands.
 */
package com.syrino.android.features.drawer.fragments

import com.syrino.android.app.navigation.commands.NavigateToSpace
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.drawer.pages.NavigationDrawerSideEffect
import com.syrino.android.utils.sendNavigationCommand
import timber.log.Timber

/** Carries out what the drawer asks for, then runs onHandled when given. */
class SideEffectCollector {

    /**
     * onHandled runs after every kind of effect.
     */
    fun handle(sideEffect: NavigationDrawerSideEffect, onHandled: (() -> Unit)?) {
        // The main activity is fetched again on each call.
        val activity = MBApplication.getMainActivity()
        when (sideEffect) {
            NavigationDrawerSideEffect.ShowNetworkSwitcher -> activity.showNetworkSwitcher()
            is NavigationDrawerSideEffect.QuickCreate -> {
                // The creation screens are not in the app yet: the drawer only closes.
                Timber.d("Quick create: %s", sideEffect.type)
                // QuickCreate only logs the type and closes the drawer.
                activity.closeDrawer(animated = true)
            }
            is NavigationDrawerSideEffect.OpenSpace -> {
                // The drawer closes before the space's navigation command is sent.
                activity.closeDrawer(animated = true)
                sendNavigationCommand(NavigateToSpace(sideEffect.spaceId))
            }
            is NavigationDrawerSideEffect.Navigate -> sendNavigationCommand(sideEffect.command)
            NavigationDrawerSideEffect.Close -> activity.closeDrawer(animated = true)
        }
        // Runs after every branch, even when nothing was created or opened.
        onHandled?.invoke()
    }
}
