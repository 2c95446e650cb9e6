package com.syrino.android.features.onboarding.external.models

import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingScreen
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy

/**
 * One way through the external onboarding: the screens of [type], shown one at a time. A screen
 * is left once the request allows it (answers sent, approval given); past the last one the user
 * enters the network.
 */
class BaseExternalStrategy(val type: ExternalOnboardingStrategy) {

    var currentScreenType: ExternalOnboardingScreen? = null
        private set

    fun begin() = type.screens.firstOrNull()?.let(::show) ?: ExternalOnboarding.navigator.completeJoin()

    /** Begins at [screen] rather than at the first screen. */
    fun begin(screen: ExternalOnboardingScreen) = show(screen)

    /** Moves on from the current screen when the request allows it; otherwise stays. */
    fun goForward() {
        val access = ExternalOnboarding.requestAccess
        val canLeave = when (currentScreenType) {
            ExternalOnboardingScreen.SCREENING_QUESTIONS -> access.isPendingApproval || access.isApproved
            ExternalOnboardingScreen.ALERT_PENDING_APPROVAL -> access.isApproved
            // Discovery is left by joining a network, which begins that network's own way in.
            ExternalOnboardingScreen.NETWORK_DISCOVERY -> false
            null -> false
        }
        if (!canLeave) return
        val next = type.screens.indexOf(currentScreenType) + 1
        if (next < type.screens.size) {
            show(type.screens[next])
        } else {
            currentScreenType = null
            ExternalOnboarding.navigator.completeJoin()
        }
    }

    private fun show(screen: ExternalOnboardingScreen) {
        currentScreenType = screen
        ExternalOnboarding.navigator.showScreen(screen)
    }
}
