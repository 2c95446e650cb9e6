package com.syrino.android.features.course.compose.models

import com.syrino.android.features.course.constants.TableOfContentsDisplayType

/**
 * Data model for the Compose-based Course Table of Contents screen.
 *
 * @property completedCourse Model for the course-complete section.
 * @property emptyState Model for the empty state.
 * @property continueProgress Model for the "continue learning" section.
 * @property displayType Content display tier of the rows.
 * @property currentItemId Identifier of the current item.
 * @property rows Renderable rows in display order.
 * @property isLoading Whether the table of contents is loading.
 * @property onRefresh Invoked to refresh the table of contents.
 */
data class TocScreenModel(
    val completedCourse: CourseProgressModel? = null,
    val emptyState: CourseEmptyStateModel? = null,
    val continueProgress: ContinueProgressModel? = null,
    val displayType: TableOfContentsDisplayType = TableOfContentsDisplayType.SIMPLE,
    val currentItemId: Long? = null,
    val rows: List<TocRowModel> = emptyList(),
    val isLoading: Boolean = false,
    val onRefresh: () -> Unit = {},
)
