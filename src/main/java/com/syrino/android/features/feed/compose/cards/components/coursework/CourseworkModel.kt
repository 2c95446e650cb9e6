/*
 * Holds the display state for the coursework card: completion state, prompt texts, optional next
 * lesson and quiz state, and loading, error and redesign flags. Every field except completion has
 * a default.
 */
package com.syrino.android.features.feed.compose.cards.components.coursework

import androidx.compose.runtime.Stable

import com.syrino.android.app.models.strings.MNString

@Stable
data class CourseworkModel(
    val completion: CompletionState,
    val promptTitle: String? = null,
    val promptSubtitle: String? = null,
    val promptSubtitleEmphasized: Boolean = false,
    val showPassCriteria: Int? = null,
    val nextLesson: NextLessonModel? = null,
    val isLastItem: Boolean = false,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val quiz: QuizState? = null,
    val isRedesign: Boolean = false,
    val hostMessage: MNString? = null,
    val completedMessage: MNString? = null,
)
