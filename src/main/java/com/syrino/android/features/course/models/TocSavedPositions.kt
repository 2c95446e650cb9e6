package com.syrino.android.features.course.models

import com.syrino.android.features.course.playback.CoursePlaybackSnapshot
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The positions where the user stopped media lessons, kept on this device for the app's run: one
 * store, by lesson id, shared by every instance.
 */
class TocSavedPositions {

    /** The positions saved for the lessons of [scope]. */
    fun positionsFor(scope: ProgressScope): Map<Long, VideoPosition> = when (scope) {
        is ProgressScope.Course -> store.filterKeys { courseOf[it] == scope.spaceId }
    }

    /**
     * Saves where [ended] stopped and returns [positions] with it; the lesson belongs to the course
     * of [spaceId].
     */
    fun afterPlaybackEnds(
        positions: Map<Long, VideoPosition>,
        ended: CoursePlaybackSnapshot.LessonPlayback,
        spaceId: Long = ended.spaceId,
    ): Map<Long, VideoPosition> {
        val position = VideoPosition(ended.positionMs, ended.durationMs)
        store[ended.postId] = position
        courseOf[ended.postId] = spaceId
        publish()
        return positions + (ended.postId to position)
    }

    /** Forgets the positions saved for the lessons of [scope]. */
    fun clear(scope: ProgressScope) {
        positionsFor(scope).keys.forEach { store.remove(it) }
        publish()
    }

    val state: StateFlow<ProgressPresentState>
        get() = presentState.asStateFlow()

    private fun publish() {
        presentState.value = if (store.isEmpty()) ProgressPresentState.Empty else ProgressPresentState.Loaded(store.keys.toSet())
    }

    private companion object {
        val store = ConcurrentHashMap<Long, VideoPosition>()
        val courseOf = ConcurrentHashMap<Long, Long>()
        val presentState = MutableStateFlow<ProgressPresentState>(ProgressPresentState.Empty)
    }
}
