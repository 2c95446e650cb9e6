/*
 * Shows one screening-questions step of the external onboarding, picking its model from the
 * onboarding's strategy when the fragment is built. The body gets a spinner and the questions
 * list, both driven by the model, plus a footer when the model has one. Once the view exists, the
 * model starts fetching the questions, which then fill those components.
 */
package com.syrino.android.features.onboarding.external.screens.user.questions

import android.os.Bundle
import android.view.View
import com.syrino.android.app.component.spinner.SpinnerComponent
import com.syrino.android.features.onboarding.external.component.ExternalOnboardingFooterComponent
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy
import com.syrino.android.features.onboarding.external.screens.ExternalOnboardingStepFragment
import com.syrino.android.features.onboarding.external.screens.user.questions.components.ExternalScreeningQuestionsComponent

/**
 * The screening questions step: the paid questions for a paid membership, else the private
 * network's questions, fetched when the step opens.
 */
class ExternalScreeningQuestionsFragment : ExternalOnboardingStepFragment() {

    /**
     * Read once, at construction, so the strategy must already be set by then; a null strategy or
     * any other type gets the private model.
     */
    override val viewModel: ExternalScreeningQuestionsFragmentModel =
        if (ExternalOnboarding.strategy?.type == ExternalOnboardingStrategy.PAID_QUESTIONS_AND_APPROVAL) {
            ExternalPaidScreeningQuestionsFragmentModel(this)
        } else {
            ExternalPrivateScreeningQuestionsFragmentModel(this)
        }

    override fun onSetupStepComponents() {
        addBodyComponent(SpinnerComponent(viewModel.spinnerModel))
        addBodyComponent(ExternalScreeningQuestionsComponent(viewModel.screeningQuestionsModel))
        viewModel.footerModel?.let { addFooterComponent(ExternalOnboardingFooterComponent(it)) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.beginQuestionsFetch()
    }
}
