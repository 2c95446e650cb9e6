package com.syrino.android.features.onboarding.external.models.constants

/** A step of the external onboarding, each shown by its own screen. */
enum class ExternalOnboardingScreen {
    /** The network's screening questions, answered before the request goes to its hosts. */
    SCREENING_QUESTIONS,

    /** The request waits for a host's approval. */
    ALERT_PENDING_APPROVAL,

    /** The networks to find and join (NetworkDiscoveryFragment), at the onboarding's entry link. */
    NETWORK_DISCOVERY,
}
