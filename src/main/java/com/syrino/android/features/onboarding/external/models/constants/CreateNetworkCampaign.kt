package com.syrino.android.features.onboarding.external.models.constants

/** Where in the app the user set out to find or create a network. */
enum class CreateNetworkCampaign {
    NETWORK_SWITCHER,
}
