/*
 * Lays out the fullscreen player's controls by passing the transport state and actions to a shared
 * overlay and filling its corner slots. Play, seek and scrub all go through the callbacks in
 * actions, so the overlay draws and reports but holds no playback logic. The cast button, captions
 * toggle and track navigation are optional and appear only when the caller supplies them.
 */
package com.syrino.android.features.media.inline.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syrino.android.features.media.autoplay.TrackNavigation
import com.syrino.android.features.media.inline.FullscreenRotateButton
import com.syrino.android.ui.compose.components.attachments.VideoTransportOverlay
import com.syrino.android.ui.compose.components.attachments.player.PlayerCaptionsButton
import com.syrino.android.ui.compose.components.attachments.player.PlayerCaptionsToggle
import com.syrino.android.ui.compose.components.attachments.player.PlayerSizeAction
import com.syrino.android.ui.compose.components.attachments.player.PlayerTopActions
import com.syrino.android.ui.compose.components.attachments.player.PlayerTransportActions
import com.syrino.android.ui.compose.components.attachments.player.PlayerTransportState

/**
 * The fullscreen controls of TV devices: collapse at the top start; cast, captions and, in portrait,
 * rotate at the top end; the transport row with track navigation in the middle.
 */
@Composable
fun FullscreenVideoControls(
    state: PlayerTransportState,
    actions: PlayerTransportActions,
    isLandscape: Boolean,
    onBack: () -> Unit,
    onRotateClicked: () -> Unit,
    modifier: Modifier = Modifier,
    autoHideEnabled: Boolean = state.isPlaying,
    onHideControls: () -> Unit = {},
    castButton: (@Composable () -> Unit)? = null,
    captionsToggle: PlayerCaptionsToggle? = null,
    trackNavigation: TrackNavigation? = null,
) {
    // The arguments up to onHideControls are positional, so their order must match the overlay's
    // parameter list. The collapse button at the top start calls onBack and also reports an
    // interaction.
    VideoTransportOverlay(
        state.isPlaying,
        state.positionMs,
        state.durationMs,
        state.scrubFraction,
        actions.onPlayPause,
        actions.onSeekBack,
        actions.onSeekForward,
        actions.scrub.onScrub,
        actions.scrub.onScrubEnd,
        actions.scrub.onScrubCancel,
        actions.onInteraction,
        modifier,
        autoHideEnabled,
        onHideControls,
        topStartContent = { PlayerTopActions(PlayerSizeAction.COLLAPSE, onBack, actions.onInteraction) },
        topEndContent = {
            Row {
                // A null castButton leaves no cast slot at all.
                castButton?.invoke()
                // The captions button appears only when a toggle is given.
                captionsToggle?.let { PlayerCaptionsButton(it) }
                // In landscape the rotate button is not drawn.
                if (!isLandscape) FullscreenRotateButton(onClick = onRotateClicked)
            }
        },
        navigation = trackNavigation,
    )
}
