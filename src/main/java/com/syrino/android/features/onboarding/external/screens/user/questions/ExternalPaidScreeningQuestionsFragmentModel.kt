/*
 * Screening questions screen that starts no fetch of its own. It rebuilds the question cells from
 * the answers already held in ExternalOnboarding.requestAccess and submits them through
 * submitProfileQuestionAnswers. Submit runs onComplete on both outcomes, so the footer hides the
 * keyboard and moves forward even when submission fails.
 */
package com.syrino.android.features.onboarding.external.screens.user.questions

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.onboarding.external.component.ExternalOnboardingFooterModel
import com.syrino.android.features.onboarding.external.component.ExternalOnboardingHeaderModel
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.presenters.utils.SubscriptionHandler

class ExternalPaidScreeningQuestionsFragmentModel(
    handler: SubscriptionHandler
) : ExternalScreeningQuestionsFragmentModel(handler) {

    override val footerModel: ExternalOnboardingFooterModel? = super.footerModel?.apply {
        nextButtonVisible = true
        nextButtonText = MNString.fromStringRes(R.string.submit_answers)
        nextButtonEnabled = false
        onNextClickHandler = { performSubmitAnswers { AppUtil.hideKeyboard(); goForward() } }
    }

    /**
     * refresh also hides the spinner, and the submit button state is recomputed only after the
     * cells exist.
     */
    override fun beginQuestionsFetch() = refresh().also { updateSubmitEnabled() }

    override fun onSetupHeaderModel(model: ExternalOnboardingHeaderModel) {
        super.onSetupHeaderModel(model)
        model.superTitle = fallbackHeaderSuperTitle
    }

    override fun performSubmitAnswers(onComplete: MNAction) =
        ExternalOnboarding.requestAccess.submitProfileQuestionAnswers(handler,
            {
                // Only on success is the button state re-evaluated after moving on.
                onComplete()
                updateSubmitEnabled()
            },
            { onComplete() })
}
