package com.syrino.android.features.onboarding.internal.screens

import com.syrino.android.features.onboarding.internal.models.InternalMembershipStatusStep
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingStrategy

/** Taking a free plan of the network during the internal onboarding. */
class InternalNonpaidPlanBuyFragmentModel {
    /** Goes on the way [strategy] says. */
    fun beginStrategy(strategy: InternalOnboardingStrategy) = when (strategy) {
        InternalOnboardingStrategy.MEMBERSHIP_STATUS -> InternalMembershipStatusStep().execute()
    }
}
