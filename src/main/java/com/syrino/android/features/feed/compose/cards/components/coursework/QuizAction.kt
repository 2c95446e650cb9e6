package com.syrino.android.features.feed.compose.cards.components.coursework

/**
 * Actions the user can take from the Coursework card.
 *
 * - Start: start a new quiz attempt.
 * - Resume: continue an in-progress quiz attempt.
 * - ViewResults: open the results for a completed attempt.
 * - Retake: retake the quiz.
 *
 * Consumers should map each action to an appropriate navigation or API call.
 */
sealed class QuizAction {
    data object Start : QuizAction()
    /**
     * Resume and ViewResults act on an existing attempt by attemptId. Start and Retake are
     * singletons that carry no data.
     */
    data class Resume(val attemptId: Long) : QuizAction()
    data class ViewResults(val attemptId: Long) : QuizAction()
    data object Retake : QuizAction()
}
