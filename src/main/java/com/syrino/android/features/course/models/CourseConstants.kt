package com.syrino.android.features.course.models

import com.syrino.android.R

/** Fixed values of the course screens. */
object CourseConstants {
    /** The messages of the "continue" and completed banners. */
    object ContinueProgress {
        val RESET_PROGRESS_TOAST = R.string.reset_progress_done
        val RESET_PROGRESS_ERROR = R.string.error_server
    }
}
