package com.syrino.android.features.course.models

/** The state of the lesson positions saved on this device. */
sealed class ProgressPresentState {
    data object Loading : ProgressPresentState()
    data object LoadError : ProgressPresentState()
    /** Nothing saved, as after a reset. */
    data object Empty : ProgressPresentState()
    /** Positions are saved for [postIds]. */
    data class Loaded(val postIds: Set<Long>) : ProgressPresentState()
}
