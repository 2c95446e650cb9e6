package com.syrino.android.features.feed.compose.cards.components.coursework

/**
 * Completion state for a course section.
 */
sealed class CompletionState {
    /**
     * Completed() with no argument leaves showNextLesson false.
     */
    data class Completed(val showNextLesson: Boolean = false) : CompletionState()
    data class Incomplete(val criteria: String) : CompletionState()
}
