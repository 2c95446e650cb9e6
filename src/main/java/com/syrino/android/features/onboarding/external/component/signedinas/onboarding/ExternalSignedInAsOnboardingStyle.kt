package com.syrino.android.features.onboarding.external.component.signedinas.onboarding

import com.syrino.android.R
import com.syrino.android.features.onboarding.external.component.signedinas.ExternalSignedInAsStyle

/** The signed-in row as an onboarding step shows it: muted text under the step. */
class ExternalSignedInAsOnboardingStyle : ExternalSignedInAsStyle {
    override val textColorRes = R.color.text_secondary
}
