package com.syrino.android.features.course.playback

import com.syrino.android.ui.compose.components.attachments.AudioPlaybackSource
import com.syrino.android.ui.compose.components.attachments.VideoPlaybackSource

/** Course lesson playback; no course queue runs in this build, so no source is a managed lesson. */
object CoursePlaybackController {
    fun managesContinuousLesson(source: AudioPlaybackSource): Boolean = false

    fun managesContinuousLesson(source: VideoPlaybackSource): Boolean = false
}
