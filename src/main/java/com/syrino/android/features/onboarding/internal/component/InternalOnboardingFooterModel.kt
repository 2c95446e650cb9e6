package com.syrino.android.features.onboarding.internal.component

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The footer of an internal onboarding step: its action button, busy while the step's request runs. */
class InternalOnboardingFooterModel : BaseComponentModel<InternalOnboardingFooterModel>() {
    fun markNextButtonBusy() = markBusy()
}
