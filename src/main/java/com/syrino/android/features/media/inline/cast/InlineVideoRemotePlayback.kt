package com.syrino.android.features.media.inline.cast

/** The state of the video a cast receiver plays. */
data class InlineVideoRemotePlayback(
    val sourceId: String,
    val isPlaying: Boolean,
    val positionMs: Long,
    val durationMs: Long,
)
