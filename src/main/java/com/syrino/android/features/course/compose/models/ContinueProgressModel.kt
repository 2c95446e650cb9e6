package com.syrino.android.features.course.compose.models

import com.syrino.android.app.models.strings.MNString

/**
 * The "continue" banner of a course in progress: [onContinueClicked] opens the current lesson;
 * [resetProgress], when set, resets the user's progress.
 */
data class ContinueProgressModel(
    val label: MNString,
    val onContinueClicked: () -> Unit,
    val resetProgress: (() -> Unit)? = null,
)
