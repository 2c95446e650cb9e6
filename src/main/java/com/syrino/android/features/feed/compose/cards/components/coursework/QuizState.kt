package com.syrino.android.features.feed.compose.cards.components.coursework

/**
 * Representation of the quiz lifecycle used by the Coursework card.
 *
 * - NotStarted: No attempt has been started yet.
 * - InProgress: A quiz attempt is active and can be resumed.
 * - ForceCanceled: The quiz attempt was canceled.
 * - Completed: A quiz attempt finished with a final score and pass/fail result.
 */
sealed class QuizState {
    data object NotStarted : QuizState()
    data class InProgress(val attemptId: Long) : QuizState()
    data object ForceCanceled: QuizState()
    /**
     * passed is stored separately and is not computed here from score and passingScore, so callers
     * must set all three.
     */
    data class Completed(
        val passed: Boolean,
        val score: Int,
        val passingScore: Int,
        val attemptId: Long,
    ) : QuizState()
}
