package com.syrino.android.features.onboarding.external.component

import com.syrino.android.app.models.strings.MNString
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The footer of an external onboarding step: its "next" button. */
class ExternalOnboardingFooterModel : BaseComponentModel<ExternalOnboardingFooterModel>() {
    var nextButtonVisible = false
    var nextButtonText: MNString = MNString.EMPTY
    var nextButtonEnabled = true
    var onNextClickHandler: (() -> Unit)? = null
}
