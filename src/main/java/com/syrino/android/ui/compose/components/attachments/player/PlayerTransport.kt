package com.syrino.android.ui.compose.components.attachments.player

/** What a transport shows: position and duration in ms; [scrubFraction] is the 0..1 drag position while the user scrubs. */
data class PlayerTransportState(
    val isPlaying: Boolean,
    val positionMs: Long,
    val durationMs: Long,
    val scrubFraction: Float?,
)

/** A seek bar drag: each move with its 0..1 fraction, then its end or cancellation. */
data class PlayerScrubCallbacks(
    val onScrub: (Float) -> Unit,
    val onScrubEnd: () -> Unit,
    val onScrubCancel: () -> Unit,
)

/** The transport's buttons; [onInteraction] runs on every touch of the controls. */
data class PlayerTransportActions(
    val onPlayPause: () -> Unit,
    val onSeekBack: () -> Unit,
    val onSeekForward: () -> Unit,
    val scrub: PlayerScrubCallbacks,
    val onInteraction: () -> Unit,
)

/** The captions button: [active] while captions show. */
data class PlayerCaptionsToggle(
    val active: Boolean,
    val onToggle: () -> Unit,
)

/** The size button of a player: into fullscreen or back out. */
enum class PlayerSizeAction {
    EXPAND,
    COLLAPSE,
}
