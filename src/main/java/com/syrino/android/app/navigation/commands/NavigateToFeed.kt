/*
 * Shows a new ContextualFeedFragment for the space through FragmentNavigator: on the selected
 * tab's stack when the home shows, else in the main container.
 */
package com.syrino.android.app.navigation.commands

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.feed.compose.screens.contextualfeed.ContextualFeedFragment

/** Opens the feed of the space [spaceId]. */
class NavigateToFeed(val spaceId: Long) : NavigationCommand() {
    override fun action() {
        FragmentNavigator.showFragment(ContextualFeedFragment.create(spaceId))
    }
}
