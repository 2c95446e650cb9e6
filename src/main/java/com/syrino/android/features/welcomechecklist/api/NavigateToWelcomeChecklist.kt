package com.syrino.android.features.welcomechecklist.api

import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigationCommand
import com.syrino.android.features.welcomechecklist.views.fragments.WelcomeChecklistFragment
import com.syrino.android.ui.utils.DialogUtil
import timber.log.Timber

/**
 * Opens the welcome checklist of the active network: the network is fetched first, and the
 * checklist opens when the network shows one. A failed fetch is shown.
 */
class NavigateToWelcomeChecklist : NavigationCommand() {

    override fun action() {
        val network = Network.current()
        network.refresh(FragmentNavigator.subscriptionHandler, {
            if (network.shouldShowWelcomeChecklist) {
                FragmentNavigator.showFragment(WelcomeChecklistFragment.create())
            } else {
                Timber.d("Network %d shows no welcome checklist", network.id)
            }
        }, { DialogUtil.showError(it) })
    }
}
