package com.syrino.android.app.navigation.commands

import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.leaderboard.screens.LeaderboardFragment

/**
 * Opens the gift leaderboards of network [networkId] (the current network by default), on gift [giftId]'s
 * page when given, titled [title] ("Leaderboard" by default); with [clearBackStack] the tab's screens close
 * first. [onNavigated] runs once it shows.
 */
class NavigateToLeaderboard @JvmOverloads constructor(
    val networkId: Long? = null,
    val giftId: Long? = null,
    val clearBackStack: Boolean = false,
    val onNavigated: Function0<Unit>? = null,
    val title: String? = null,
) : NavigationCommand() {

    override fun action() {
        if (clearBackStack) PopToNetworkRoot().action()
        FragmentNavigator.showFragment(LeaderboardFragment.create(networkId ?: Network.current().id, giftId, title))
        onNavigated?.invoke()
    }
}
