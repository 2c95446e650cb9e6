package com.syrino.android.features.media.inline

/**
 * The video the inline player holds: position and duration in ms, the post it came from, the frame's
 * width over height (0 until known) and whether it played to the end.
 */
data class InlineVideoNowPlaying(
    val sourceId: String,
    val posterUrl: String,
    val isPlaying: Boolean,
    val positionMs: Long,
    val durationMs: Long,
    val sourcePostId: Long? = null,
    val videoAspectRatio: Float = 0f,
    val hasEnded: Boolean = false,
)

/** Whether the playing video has captions, and whether they are shown. */
data class InlineVideoCaptionsState(
    val isAvailable: Boolean = false,
    val isEnabled: Boolean = false,
)
