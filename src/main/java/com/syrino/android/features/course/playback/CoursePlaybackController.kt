package com.syrino.android.features.course.playback

import com.syrino.android.ui.compose.components.attachments.AudioPlaybackSource
import com.syrino.android.ui.compose.components.attachments.VideoPlaybackSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** Plays the media lessons of a course one after another; [snapshot] tells what it is doing. */
object CoursePlaybackController {

    private val state = MutableStateFlow(CoursePlaybackSnapshot())

    val snapshot: StateFlow<CoursePlaybackSnapshot> = state.asStateFlow()

    /** Pauses the loaded lesson [postId], or plays it on. */
    fun togglePlayPause(postId: Long) {
        state.update { current ->
            val playback = current.playback?.takeIf { it.postId == postId } ?: return@update current
            current.copy(playback = playback.copy(isPlaying = !playback.isPlaying))
        }
    }

    /** Whether this source is the lesson the course queue has loaded, so the queue drives its playback. */
    fun managesContinuousLesson(source: AudioPlaybackSource): Boolean = managesLesson(source.postId)

    fun managesContinuousLesson(source: VideoPlaybackSource): Boolean = managesLesson(source.sourcePostId)

    private fun managesLesson(postId: Long?): Boolean = postId != null && state.value.playback?.postId == postId
}
