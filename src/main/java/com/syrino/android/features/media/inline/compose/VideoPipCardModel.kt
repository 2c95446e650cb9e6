/*
 * Holds what the floating video card shows: the poster, source, playback state and times, plus the
 * callbacks its controls invoke. With all defaults, the card shows no source, zero times and
 * controls that do nothing.
 */
package com.syrino.android.features.media.inline.compose

import com.syrino.android.features.media.autoplay.TrackNavigation

/**
 * positionMs and durationMs are milliseconds, and onSeekTo receives a target position in that same
 * unit.
 */
data class VideoPipCardModel(
    val sourceId: String = "",
    val posterUrl: String = "",
    val isPlaying: Boolean = false,
    val isLoadingPlayback: Boolean = false,
    val positionMs: Long = 0L,
    val durationMs: Long = 0L,
    val showsCastControl: Boolean = false,
    val onPlayPause: () -> Unit = {},
    val onSeekBack: () -> Unit = {},
    val onSeekForward: () -> Unit = {},
    val onSeekTo: (Long) -> Unit = {},
    val onDismiss: () -> Unit = {},
    // Non-null only when the video has a source post: tapping the player opens that post.
    val onOpenSource: (() -> Unit)? = null,
    val onDragged: () -> Unit = {},
    val trackNavigation: TrackNavigation? = null,
    val isRedesign: Boolean = false
)
