package com.syrino.android.features.onboarding.external.screens.user.questions.components

/** One screening question with the answer given so far; each edit goes to [onAnswerChangedHandler]. */
class ExternalQuestionAnswerModel {
    var questionId: Long = 0
    var questionText: String = ""
    var answerText: String = ""
    var required: Boolean = false
    var onAnswerChangedHandler: ((String) -> Unit)? = null
}
