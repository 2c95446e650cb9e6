package com.syrino.android.features.onboarding.external.models

import androidx.core.os.bundleOf
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.networkdiscovery.screens.NetworkDiscoveryFragment
import com.syrino.android.features.networkdiscovery.screens.NetworkDiscoveryFragmentModel
import com.syrino.android.features.onboarding.external.models.constants.CreateNetworkCampaign
import timber.log.Timber

/** Opens the steps of the external onboarding, where a user finds and joins a network. */
class ExternalOnboardingNavigator {

    /** Opens the network chooser: the discovery page, where networks are found. */
    fun beginChooser(campaign: CreateNetworkCampaign) {
        Timber.d("Opening the network chooser from %s", campaign)
        FragmentNavigator.showFragment(NetworkDiscoveryFragment())
    }

    /** Opens the discovery page at the path and with the campaign of [entryLink]. */
    fun beginDiscovery(entryLink: String) {
        FragmentNavigator.showFragment(
            NetworkDiscoveryFragment().apply { arguments = bundleOf(NetworkDiscoveryFragmentModel.ENTRY_LINK to entryLink) }
        )
    }
}
