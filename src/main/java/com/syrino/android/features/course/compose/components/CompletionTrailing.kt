package com.syrino.android.features.course.compose.components

import com.syrino.android.features.feed.compose.cards.components.coursework.QuizState

/** The control at the end of a member's completion card. */
sealed class CompletionTrailing {
    /** A "Mark complete" button. */
    data object MarkComplete : CompletionTrailing()

    /** A stopwatch: the lesson completes by watching it. */
    data object Stopwatch : CompletionTrailing()

    /** The quiz button for [state]. */
    data class Quiz(val state: QuizState) : CompletionTrailing()
}
