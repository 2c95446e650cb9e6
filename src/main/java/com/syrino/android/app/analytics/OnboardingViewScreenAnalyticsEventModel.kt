package com.syrino.android.app.analytics

import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingScreen

/** The event that an external onboarding [screen] was shown. */
class OnboardingViewScreenAnalyticsEventModel(val screen: ExternalOnboardingScreen) {

    fun send() = LegacyAnalytics.sendGAScreen("Onboarding: ${screen.name}")
}
