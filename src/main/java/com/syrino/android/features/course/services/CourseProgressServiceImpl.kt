/*
 * Implements course progress on top of the callback-style network presenter and the positions
 * saved on the device. deleteCourseProgress turns the presenter's success and failure callbacks
 * into one suspended result. resetCourseProgress builds on it: only after the server agrees does
 * it update the space, clear the course's saved positions and send the reset event.
 */
package com.syrino.android.features.course.services

import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.SpaceData
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.course.data.TocProgressResetEvent
import com.syrino.android.features.course.models.ProgressPresentState
import com.syrino.android.features.course.models.ProgressScope
import com.syrino.android.features.course.models.TocSavedPositions
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.suspendCancellableCoroutine

/** CourseProgressService on the backend and the positions saved on this device. */
class CourseProgressServiceImpl(
    private val savedPositions: TocSavedPositions = TocSavedPositions(),
) : CourseProgressService {

    override val presentState: Flow<ProgressPresentState>
        get() = savedPositions.state

    override suspend fun deleteCourseProgress(spaceId: Long): SimpleResult<SpaceData, CommandError> =
        suspendCancellableCoroutine { continuation ->
            val command = NetworkPresenter.deleteCourseProgress(null, spaceId,
                { data -> continuation.resume(SimpleResult.Success(data)) },
                { error -> continuation.resume(SimpleResult.Failure(error)) })
            // If the caller's coroutine is cancelled, the network command is cancelled too.
            continuation.invokeOnCancellation { command.cancel() }
        }

    override suspend fun resetCourseProgress(space: FlexSpace): Boolean {
        val result = deleteCourseProgress(space.id)
        // On failure nothing on the device is touched, so the saved positions remain.
        if (result !is SimpleResult.Success) return false
        space.update(result.data)
        savedPositions.clear(ProgressScope.Course(space.id))
        // Sent last, after the space and positions are updated, so listeners already see the
        // cleared state.
        MBApplication.eventBus.send(TocProgressResetEvent(space.id), MBApplication.scope)
        return true
    }
}
