package com.syrino.android.features.media.autoplay

import com.syrino.android.app.analytics.media.PlaybackOrigin

/**
 * The queue around the source playing now ([sourceId]): whether it has a previous and a next track,
 * and how to move there; [isVideo] tells video queues from audio ones.
 */
data class QueueControls(
    val sourceId: String,
    val isVideo: Boolean,
    val hasPrevious: Boolean,
    val hasNext: Boolean,
    val onPrevious: (origin: PlaybackOrigin, isHuman: Boolean) -> Unit,
    val onNext: (origin: PlaybackOrigin, isHuman: Boolean) -> Unit,
)
