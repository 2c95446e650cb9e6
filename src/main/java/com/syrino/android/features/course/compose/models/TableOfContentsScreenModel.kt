package com.syrino.android.features.course.compose.models

/**
 * Immutable state model for the Table of Contents screen.
 *
 * Event firing is handled by callbacks within this model.
 *
 * @property courseProgressModel Course progress data (can be null)
 * @property courseEmptyStateModel Empty state data (can be null)
 * @property allItems All course items
 * @property expandedSectionIds Set of expanded section IDs
 * @property isLoading Whether the screen is loading
 * @property onRefresh Callback fired on refresh
 * @property onItemClicked Callback fired with itemId when an item is clicked
 * @property onExpandItemClicked Callback fired with an ID when expand/collapse is clicked
 * @property onCourseProgressClicked Callback fired when the course progress is clicked
 */
data class TableOfContentsScreenModel(
    val courseProgressModel: CourseProgressModel? = null,
    val courseEmptyStateModel: CourseEmptyStateModel? = null,
    val allItems: List<TableOfContentsItemModel> = emptyList(),
    val expandedSectionIds: Set<Long> = emptySet(),
    val isLoading: Boolean = false,
    val onRefresh: () -> Unit = {},
    val onItemClicked: (Long) -> Unit = {},
    val onExpandItemClicked: (Long) -> Unit = {},
    val onCourseProgressClicked: () -> Unit = {},
)
