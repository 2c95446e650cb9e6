package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.flexspaces.fragments.FlexSpaceFragment

/**
 * Opens the space [spaceId]: its header and its features (posts, course, events, members, about).
 * With [clearBackStack] every tab goes back to its root first; [onNavigated] runs once it shows.
 */
class NavigateToSpace(val spaceId: Long, val clearBackStack: Boolean = false, val onNavigated: MNAction? = null) : NavigationCommand() {
    override fun action() {
        if (clearBackStack) PopToNetworkRoot().action()
        FragmentNavigator.showFragment(FlexSpaceFragment.create(spaceId))
        onNavigated?.run()
    }
}
