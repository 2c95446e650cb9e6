package com.syrino.android.features.onboarding.external.models.constants

/** Where the user started looking for a network from. */
enum class CreateNetworkCampaign {
    NETWORK_SWITCHER,
}
