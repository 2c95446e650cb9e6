package com.syrino.android.features.course.services

import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.SpaceData
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.course.models.ProgressPresentState
import kotlinx.coroutines.flow.Flow

/** The user's progress through courses: the saved lesson positions, and resetting progress. */
interface CourseProgressService {

    /** The state of the saved lesson positions. */
    val presentState: Flow<ProgressPresentState>

    /** Clears the user's progress in the course of [spaceId] on the server. */
    suspend fun deleteCourseProgress(spaceId: Long): SimpleResult<SpaceData, CommandError>

    /**
     * Clears the user's progress in the course of [space] and its saved positions, then tells the
     * app (TocProgressResetEvent); false when the server refused.
     */
    suspend fun resetCourseProgress(space: FlexSpace): Boolean
}
