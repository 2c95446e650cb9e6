package com.syrino.android.features.onboarding.internal.screens.user.questions

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.onboarding.external.data.ScreeningAnswerData
import com.syrino.android.features.onboarding.internal.models.InternalMembershipStatusStep
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.utils.DialogUtil

/** The current network's questions a member answers during the internal onboarding: the [answers] by question id. */
class InternalScreeningQuestionsFragmentModel(private val handler: SubscriptionHandler) {

    val answers = LinkedHashMap<Long, String>()

    /** The questions are answered: the membership check, the onboarding's next step, runs. */
    fun goForward() = InternalMembershipStatusStep().execute()

    /** Sends the answers; [onComplete] runs once the request ended, a failure shown. */
    fun performSubmitAnswers(onComplete: MNAction) {
        NetworkPresenter.submitProfileQuestionAnswers(handler, Network.current().id, answers.map { ScreeningAnswerData(it.key, it.value) },
            { onComplete.run() }, { DialogUtil.showError(it); onComplete.run() })
    }
}
