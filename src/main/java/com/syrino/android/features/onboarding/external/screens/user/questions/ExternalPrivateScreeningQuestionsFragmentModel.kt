package com.syrino.android.features.onboarding.external.screens.user.questions

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.onboarding.external.component.ExternalOnboardingHeaderModel
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.presenters.utils.SubscriptionHandler

open class ExternalPrivateScreeningQuestionsFragmentModel(
    handler: SubscriptionHandler
) : ExternalScreeningQuestionsFragmentModel(handler) {

    /**
     * The spinner is shown and submit is disabled before the fetch. Success rebuilds the cells and
     * hides the spinner. Failure (shown by requestAccess) does the same from the questions already held.
     */
    override fun beginQuestionsFetch() = toggleBusy(true).also {
        updateSubmitEnabled()
        ExternalOnboarding.requestAccess.fetch(handler,
            { refresh() },
            { refresh() })
    }

    override fun onSetupHeaderModel(model: ExternalOnboardingHeaderModel) {
        super.onSetupHeaderModel(model)
        model.subTitle = MNString.fromStringRes(R.string.questions)
    }

    /**
     * onComplete runs on both paths. The submit state is refreshed only when the submit succeeds.
     */
    override fun performSubmitAnswers(onComplete: MNAction) =
        ExternalOnboarding.requestAccess.submit(handler,
            {
                onComplete()
                updateSubmitEnabled()
            },
            { onComplete() })
}
