package com.syrino.android.features.onboarding.external.models

import com.syrino.android.app.models.strings.MNString

/** A button of an external onboarding alert: its title and what a tap does. */
class ExternalCallToActionModel(
    val ctaTitle: MNString,
    val onClickHandler: () -> Unit,
)
