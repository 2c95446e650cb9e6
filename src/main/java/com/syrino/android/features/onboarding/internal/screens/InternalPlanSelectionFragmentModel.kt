package com.syrino.android.features.onboarding.internal.screens

import com.syrino.android.features.onboarding.internal.InternalOnboarding

/** Choosing a plan of the network during the internal onboarding. */
class InternalPlanSelectionFragmentModel {
    val strategy = InternalOnboarding
}
