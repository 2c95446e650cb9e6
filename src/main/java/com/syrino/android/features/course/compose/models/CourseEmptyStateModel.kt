package com.syrino.android.features.course.compose.models

import com.syrino.android.app.models.strings.MNString

/** What the table of contents says when the course has nothing to show yet. */
data class CourseEmptyStateModel(
    val title: MNString,
    val subtitle: MNString,
)
