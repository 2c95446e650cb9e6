/*
 * Data for NextLessonCard. onNavigate defaults to a no-op, so taps do nothing unless a handler is
 * given.
 */
package com.syrino.android.features.feed.compose.cards.components.coursework

import androidx.compose.runtime.Stable

@Stable
data class NextLessonModel(
    val title: String,
    val imageUrl: String? = null,
    val isLocked: Boolean = false,
    val unlockDate: String? = null,
    val onNavigate: () -> Unit = {},
)
