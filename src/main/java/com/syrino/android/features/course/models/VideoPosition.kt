package com.syrino.android.features.course.models

/** Where playback of a lesson's media stopped: [positionMs] of [durationMs]. */
data class VideoPosition(
    val positionMs: Long,
    val durationMs: Long,
) {
    /** The share played, 0 to 1; 0 when the length is unknown. */
    val progress: Float
        get() = if (durationMs <= 0L) 0f else (positionMs.toFloat() / durationMs).coerceIn(0f, 1f)
}
