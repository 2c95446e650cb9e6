package com.syrino.android.features.media.autoplay

import com.syrino.android.app.analytics.media.PlaybackOrigin

/** Previous and next track buttons of a player. */
data class TrackNavigation(
    val hasPrevious: Boolean,
    val hasNext: Boolean,
    val onPrevious: () -> Unit,
    val onNext: () -> Unit,
) {
    companion object {
        /**
         * Navigation for the player showing [activeSourceId], or null when the queue belongs to
         * another source or has neither a previous nor a next track. [isHuman] and [origin] go with
         * each move.
         */
        fun forPlayback(
            controls: QueueControls?,
            activeSourceId: String,
            isHuman: Boolean,
            origin: PlaybackOrigin,
        ): TrackNavigation? {
            val queue = controls?.takeIf { it.sourceId == activeSourceId && (it.hasPrevious || it.hasNext) } ?: return null
            return TrackNavigation(
                hasPrevious = queue.hasPrevious,
                hasNext = queue.hasNext,
                onPrevious = { queue.onPrevious(origin, isHuman) },
                onNext = { queue.onNext(origin, isHuman) },
            )
        }
    }
}
