package com.syrino.android.features.course.constants

/** What a table-of-contents row stands for; overviews and sections hold other rows. */
enum class TableOfContentItemType(val isContainer: Boolean) {
    OVERVIEW(true),
    SECTION(true),
    LESSON(false),
    QUIZ(false),
}
