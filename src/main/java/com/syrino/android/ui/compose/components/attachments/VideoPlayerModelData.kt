package com.syrino.android.ui.compose.components.attachments

import com.syrino.android.features.media.autoplay.TrackNavigation
import com.syrino.android.features.media.inline.InlineVideoCaptionsState
import com.syrino.android.ui.compose.components.attachments.player.PlayerCaptionsToggle

/**
 * What the inline video player shows and does; built by buildVideoPlayerModel. The player holds the
 * shared surface while it is bound to the inline controller and no other surface owns it.
 */
data class VideoPlayerModel(
    val sourceId: String? = null,
    val posterUrl: String = "",
    val aspectRatio: Float = 16f / 9f,
    val fitsClipShape: Boolean = false,
    val state: VideoPlayerState = VideoPlayerState.READY,
    val isInlineControllerBound: Boolean = false,
    val isPlaying: Boolean = false,
    val isLoadingPlayback: Boolean = false,
    val positionMs: Long = 0L,
    val durationMs: Long = 0L,
    val isCastAvailable: Boolean = false,
    val ownerToken: String? = null,
    val surfaceOwnerToken: String? = null,
    val togglePlay: () -> Unit = {},
    val seekTo: (Long) -> Unit = {},
    val skipBackward: () -> Unit = {},
    val skipForward: () -> Unit = {},
    val showTransportControls: Boolean = false,
    val captions: InlineVideoCaptionsState = InlineVideoCaptionsState(),
    val onCaptionSelected: () -> Unit = {},
    val queueControls: TrackNavigation? = null,
    val marksContinuousPlayback: Boolean = false,
) {
    val onPlayPause: () -> Unit get() = togglePlay
    val onSeekTo: (Long) -> Unit get() = seekTo
    val onSeekBack: () -> Unit get() = skipBackward
    val onSeekForward: () -> Unit get() = skipForward

    /** The redesigned transport is used where the transport controls are on. */
    val isRedesign: Boolean get() = showTransportControls
    val trackNavigation: TrackNavigation? get() = queueControls
    val isContinuousPlayback: Boolean get() = marksContinuousPlayback
    val showsCastControl: Boolean get() = isCastAvailable

    /** The captions button, present only when the video has captions. */
    val captionsToggle: PlayerCaptionsToggle?
        get() = captions.takeIf { it.isAvailable }?.let { PlayerCaptionsToggle(it.isEnabled, onCaptionSelected) }

    /** True while this player shows the video itself rather than its poster. */
    val showsSurface: Boolean
        get() = isInlineControllerBound && (surfaceOwnerToken == null || surfaceOwnerToken == ownerToken)

    val surfacePosterUrl: String get() = posterUrl

    /** Letterboxed video draws the blurred poster behind the frame. */
    val drawsSurfaceBackdrop: Boolean get() = fitsClipShape
}
