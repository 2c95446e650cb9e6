package com.syrino.android.features.onboarding.external.models

import com.syrino.android.features.onboarding.external.models.constants.CreateNetworkCampaign
import com.syrino.android.features.onboarding.external.screens.ExternalChooserComposeFragment

/** The way into networks from outside one: finding and joining networks. */
object ExternalOnboarding {
    val navigator = ExternalOnboardingNavigator()
}

/** Opens the external onboarding screens. */
class ExternalOnboardingNavigator {

    /** Opens the chooser, which offers ways to find a network, noting where the user came from. */
    fun beginChooser(campaign: CreateNetworkCampaign) {
        ExternalChooserComposeFragment.newInstance(campaign).show()
    }
}
