/*
 * Abstract base for the screening questions screen, holding a spinner, a question list and a
 * footer submit button. Subclasses supply beginQuestionsFetch and performSubmitAnswers and call
 * refresh. refresh rebuilds one cell per question from ExternalOnboarding.requestAccess and swaps
 * the spinner back out for the list. Every answer or focus change writes into that shared
 * requestAccess state and re-runs updateSubmitEnabled, so the submit button tracks the answers.
 */
package com.syrino.android.features.onboarding.external.screens.user.questions

import com.syrino.android.R
import com.syrino.android.app.analytics.OnboardingViewScreenAnalyticsEventModel
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.component.spinner.SpinnerModel
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.onboarding.external.component.ExternalOnboardingFooterModel
import com.syrino.android.features.onboarding.external.component.ExternalOnboardingHeaderModel
import com.syrino.android.features.onboarding.external.models.BaseExternalOnboardingComponentFragmentModel
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingScreen
import com.syrino.android.features.onboarding.external.screens.user.questions.components.ExternalQuestionAnswerModel
import com.syrino.android.features.onboarding.external.screens.user.questions.components.ExternalScreeningQuestionsModel
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.views.SpinnerView

abstract class ExternalScreeningQuestionsFragmentModel(
    handler: SubscriptionHandler
) : BaseExternalOnboardingComponentFragmentModel(handler) {

    /**
     * This is lazy because screen is initialized after this line, and an eager read during
     * construction would see it before its value is set.
     */
    override val viewScreenAnalyticsEventModel by lazy { OnboardingViewScreenAnalyticsEventModel(screen) }

    override val screen = ExternalOnboardingScreen.SCREENING_QUESTIONS

    override fun onSetupHeaderModel(model: ExternalOnboardingHeaderModel) {
        super.onSetupHeaderModel(model)
        model.subTitle = MNString.fromStringRes(R.string.questions)
    }

    val spinnerModel = SpinnerModel().apply {
        color = SpinnerView.Color.LIGHT
    }

    val screeningQuestionsModel = ExternalScreeningQuestionsModel().apply {
        onFocusChangedHandler = {
            updateSubmitEnabled()
        }
    }

    /**
     * The button starts disabled, and only updateSubmitEnabled turns it on. A click submits the
     * answers, and once onComplete runs, the keyboard is hidden and the screen goes forward.
     */
    override val footerModel: ExternalOnboardingFooterModel? = super.footerModel?.apply {
        nextButtonVisible = true
        nextButtonText = MNString.fromStringRes(R.string.submit_answers)
        nextButtonEnabled = false
        onNextClickHandler = { performSubmitAnswers { AppUtil.hideKeyboard(); goForward() } }
    }

    abstract fun beginQuestionsFetch()

    abstract fun performSubmitAnswers(onComplete: MNAction)

    fun refresh() {
        // Clearing first keeps repeated refreshes, such as one per fetch outcome, from duplicating
        // cells.
        screeningQuestionsModel.clearQuestions()
        ExternalOnboarding.requestAccess.questions.values.forEach { question ->
            val cell = ExternalQuestionAnswerModel()
            cell.questionId = question.id
            cell.questionText = question.text
            // Stored answers are prefilled, so a rebuild keeps what was already entered.
            cell.answerText = ExternalOnboarding.requestAccess.getAnswer(question.id)
            cell.required = question.isRequired
            cell.onAnswerChangedHandler = { answer ->
                ExternalOnboarding.requestAccess.setAnswer(question, answer)
                updateSubmitEnabled()
            }
            screeningQuestionsModel.addQuestion(cell)
        }

        headerModel?.apply {
            // The first number is always 1, so with 5 questions the call passes 1 and 5.
            formatSecondaryTitleAsFraction(1, ExternalOnboarding.requestAccess.questionCount)
            markDirty()
        }

        screeningQuestionsModel.markDirty()

        // Every refresh ends by hiding the spinner and showing the list, which undoes
        // toggleBusy(true).
        toggleBusy(false)
    }

    fun toggleBusy(isBusy: Boolean) {
        if (isBusy) {
            screeningQuestionsModel.gone()
            spinnerModel.show()
        } else {
            spinnerModel.gone()
            screeningQuestionsModel.show()
        }
    }

    fun updateSubmitEnabled() {
        footerModel?.apply {
            val requestAccess = ExternalOnboarding.requestAccess
            // Both conditions must hold, so with no questions the button stays disabled whatever
            // the answers are.
            nextButtonEnabled = requestAccess.hasQuestions && requestAccess.allRequiredQuestionsAnswered
            markDirty()
        }
    }
}
