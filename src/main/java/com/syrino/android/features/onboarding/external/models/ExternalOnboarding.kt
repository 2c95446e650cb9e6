package com.syrino.android.features.onboarding.external.models

/** The external onboarding: finding, joining or creating a network from outside any network. */
object ExternalOnboarding {
    val navigator = ExternalOnboardingNavigator()

    // onboarding: joining a network that screens who joins
    /** The request to join the network being joined. */
    val requestAccess = ExternalRequestAccess()

    val spawner = ExternalOnboardingSpawner()

    /** The way through the onboarding that runs now, null when none does. */
    var strategy: BaseExternalStrategy? = null
        internal set

    /** The link the discovery screen of the onboarding opens at; null for its start page. */
    var networkDiscoveryEntryLink: String? = null
        private set

    /** Begins the onboarding anew, its discovery screen at [entryLink]. */
    fun restartWithNetworkDiscoveryEntryLink(entryLink: String?) {
        strategy = null
        networkDiscoveryEntryLink = entryLink
    }
}
