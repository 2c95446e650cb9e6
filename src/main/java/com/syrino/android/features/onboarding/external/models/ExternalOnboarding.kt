package com.syrino.android.features.onboarding.external.models

/** The external onboarding: finding, joining or creating a network from outside any network. */
object ExternalOnboarding {
    val navigator = ExternalOnboardingNavigator()
}
