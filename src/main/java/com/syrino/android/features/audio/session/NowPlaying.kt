package com.syrino.android.features.audio.session

/** The audio the shared session holds: its source, position and duration in ms, and its speed. */
data class NowPlaying(
    val sourceId: String,
    val positionMs: Long,
    val durationMs: Long,
    val isPlaying: Boolean,
    val playbackSpeed: Float,
)
