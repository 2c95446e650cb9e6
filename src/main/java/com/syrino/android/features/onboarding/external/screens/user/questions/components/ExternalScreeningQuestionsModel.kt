package com.syrino.android.features.onboarding.external.screens.user.questions.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The screening questions of a step, each with its answer field. */
class ExternalScreeningQuestionsModel : BaseComponentModel<ExternalScreeningQuestionsModel>() {

    val questions = mutableListOf<ExternalQuestionAnswerModel>()

    /** Runs when an answer field gains or loses focus. */
    var onFocusChangedHandler: (() -> Unit)? = null

    fun clearQuestions() = questions.clear()

    fun addQuestion(question: ExternalQuestionAnswerModel) {
        questions.add(question)
    }
}
