package com.syrino.android.features.course.models

/** What a set of saved positions belongs to. */
sealed class ProgressScope {
    /** The course of space [spaceId]. */
    data class Course(val spaceId: Long) : ProgressScope()
}
