package com.syrino.android.features.onboarding.external.screens

import com.syrino.android.R
import com.syrino.android.app.navigation.DisableSpaceContext
import com.syrino.android.features.onboarding.external.component.ExternalOnboardingHeaderComponent
import com.syrino.android.features.onboarding.external.models.BaseExternalOnboardingComponentFragmentModel
import com.syrino.android.ui.fragments.component.FullComponentFragment

/**
 * A step of the external onboarding, made of view components: its model's header on top, and the
 * model's screen view sent each time the step comes to the front.
 */
abstract class ExternalOnboardingStepFragment : FullComponentFragment(), DisableSpaceContext {

    abstract val viewModel: BaseExternalOnboardingComponentFragmentModel

    /** Adds the step's own components, under its header. */
    abstract fun onSetupStepComponents()

    override fun onSetupComponents() {
        setBackgroundColorRes(R.color.background)
        viewModel.headerModel?.let { addHeaderComponent(ExternalOnboardingHeaderComponent(it)) }
        onSetupStepComponents()
    }

    override fun onResume() {
        super.onResume()
        viewModel.viewScreenAnalyticsEventModel?.send()
    }
}
