package com.syrino.android.features.onboarding.external.models

import android.os.Handler
import android.os.Looper
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.onboarding.external.data.AccessRequestData
import com.syrino.android.features.onboarding.external.data.ScreeningAnswerData
import com.syrino.android.features.onboarding.external.data.ScreeningQuestionData
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.utils.DialogUtil
import timber.log.Timber

/**
 * The user's request to join the network being joined: its screening questions, the answers (as
 * the server holds them and as edited here), and where the request stands.
 */
class ExternalRequestAccess {

    var networkId: Long = -1L
        private set

    var networkName = ""
        private set

    /** The signed-in user, as the network will know them. */
    var userName = ""
        private set

    /** "none", "paid", "pending" or "approved" (AccessRequestData.status). */
    var status = ""
        private set

    private var access = ""

    /** The user's token in the network, once the request is approved. */
    var token: String? = null
        private set

    /** The screening questions by id, in the network's order. */
    val questions = LinkedHashMap<Long, ScreeningQuestionData>()

    private val answers = HashMap<Long, String>()

    /** Answers edited here and not sent yet, by question id. */
    val pending = HashMap<Long, String>()

    val questionCount: Int
        get() = questions.size

    val hasQuestions: Boolean
        get() = questions.isNotEmpty()

    val allRequiredQuestionsAnswered: Boolean
        get() = questions.values.all { !it.isRequired || getAnswer(it.id).isNotBlank() }

    val isPendingApproval: Boolean
        get() = status == PENDING

    val isApproved: Boolean
        get() = status == APPROVED

    /** How the user goes on joining, from where the request stands; null when the app can't take them further. */
    val joinStrategy: ExternalOnboardingStrategy?
        get() = when {
            status == PENDING -> ExternalOnboardingStrategy.PENDING_APPROVAL
            status == PAID -> ExternalOnboardingStrategy.PAID_QUESTIONS_AND_APPROVAL
            status == NONE && access == PRIVATE -> ExternalOnboardingStrategy.PRIVATE_QUESTIONS_AND_APPROVAL
            else -> null
        }

    private val monitor = Handler(Looper.getMainLooper())
    private var monitoring = 0

    fun getAnswer(questionId: Long): String = pending[questionId] ?: answers[questionId].orEmpty()

    fun setAnswer(question: ScreeningQuestionData, answer: String) {
        pending[question.id] = answer
    }

    /** Starts over for network [networkId]: nothing is known of it until [fetch]. */
    fun begin(networkId: Long) {
        this.networkId = networkId
        networkName = ""
        status = ""
        access = ""
        token = null
        questions.clear()
        answers.clear()
        pending.clear()
        monitoring++
        monitor.removeCallbacksAndMessages(null)
    }

    /** Loads the network's questions and the user's request; a failure is shown. */
    fun fetch(handler: SubscriptionHandler?, onSuccess: MNAction, onError: MNConsumer<CommandError>) {
        NetworkPresenter.getAccessRequest(handler, networkId, { update(it); onSuccess.run() }, { fail(it, onError) })
    }

    /** Asks to join with the answers given; the request then waits for approval. A failure is shown. */
    fun submit(handler: SubscriptionHandler?, onSuccess: MNAction, onError: MNConsumer<CommandError>) {
        NetworkPresenter.requestAccess(handler, networkId, answerList(), { sent(it); onSuccess.run() }, { fail(it, onError) })
    }

    /** Sends a paid member's answers; the membership then waits for approval. A failure is shown. */
    fun submitProfileQuestionAnswers(handler: SubscriptionHandler?, onSuccess: MNAction, onError: MNConsumer<CommandError>) {
        NetworkPresenter.submitProfileQuestionAnswers(handler, networkId, answerList(), { sent(it); onSuccess.run() }, { fail(it, onError) })
    }

    /**
     * Checks the request now, and again every [MONITOR_INTERVAL_MS] while [handler]'s view shows,
     * until it is approved; then [onApproved] runs. A new start replaces the running one.
     */
    fun startMonitoring(handler: SubscriptionHandler, onApproved: MNAction) {
        val run = ++monitoring
        monitor.removeCallbacksAndMessages(null)
        fun check() {
            NetworkPresenter.getAccessRequest(handler, networkId, { data ->
                if (run != monitoring) return@getAccessRequest
                update(data)
                if (isApproved) onApproved.run() else if (handler.isViewAvailable) monitor.postDelayed({ check() }, MONITOR_INTERVAL_MS)
            }, { error ->
                Timber.w("Request to join not checked: %s", error.message)
                if (run == monitoring && handler.isViewAvailable) monitor.postDelayed({ check() }, MONITOR_INTERVAL_MS)
            })
        }
        check()
    }

    private fun answerList() = questions.keys.map { ScreeningAnswerData(it, getAnswer(it)) }

    private fun sent(data: AccessRequestData) {
        pending.clear()
        update(data)
    }

    private fun fail(error: CommandError, onError: MNConsumer<CommandError>) {
        DialogUtil.showError(error)
        onError.accept(error)
    }

    private fun update(data: AccessRequestData) {
        networkName = data.networkName
        userName = data.userName
        status = data.status
        access = data.access
        token = data.token
        questions.clear()
        data.questions.forEach { questions[it.id] = it }
        answers.clear()
        data.answers.forEach { answers[it.questionId] = it.answer }
    }

    companion object {
        const val MONITOR_INTERVAL_MS = 30_000L
        private const val NONE = "none"
        private const val PAID = "paid"
        private const val PENDING = "pending"
        private const val APPROVED = "approved"
        private const val PRIVATE = "private"
    }
}
