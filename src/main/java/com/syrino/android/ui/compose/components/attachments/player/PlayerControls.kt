/*
 * Builds the controls drawn over a player: the size button, the captions button, the
 * continuous-playback status chip, and VideoTransportOverlayV2. The V2 overlay unpacks a
 * PlayerTransportState and PlayerTransportActions into the shared VideoTransportOverlay and fills
 * its corner slots. Every piece is stateless: state arrives as parameters and taps leave through
 * callbacks. Buttons that take an onInteraction report the touch before running their own action.
 */
package com.syrino.android.ui.compose.components.attachments.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.media.autoplay.TrackNavigation
import com.syrino.android.ui.compose.components.attachments.VideoTransportOverlay
import com.syrino.android.ui.compose.components.iconbutton.IconButtonComponent
import com.syrino.android.ui.compose.components.iconbutton.IconButtonModel
import com.syrino.android.ui.compose.components.iconbutton.IconButtonSize
import com.syrino.android.ui.compose.components.iconbutton.IconButtonStyle
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/** The size button at a player's top: [onSizeAction] runs for [sizeAction], after [onInteraction]. */
@Composable
fun PlayerTopActions(
    sizeAction: PlayerSizeAction,
    onSizeAction: () -> Unit,
    onInteraction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Any action other than EXPAND, here COLLAPSE, gets the collapse icon, the exit label and the
    // "Video Collapse" tag.
    val expand = sizeAction == PlayerSizeAction.EXPAND
    IconButtonComponent(
        IconButtonModel(
            if (expand) R.drawable.expand_diagonal else R.drawable.collapse_diagonal,
            MNString.fromStringRes(if (expand) R.string.video_expand_fullscreen else R.string.video_exit_fullscreen),
            IconButtonSize.Small,
            IconButtonStyle.OnImageBare,
        ) {
            // The touch is reported first, then the size changes.
            onInteraction()
            onSizeAction()
        },
        modifier.testTag(if (expand) "Video Expand" else "Video Collapse"),
    )
}

/** The captions button; its description says whether a tap shows or hides them. */
@Composable
fun PlayerCaptionsButton(toggle: PlayerCaptionsToggle, modifier: Modifier = Modifier) {
    // Icon and description follow toggle.active. While captions show, the button offers to hide
    // them. The tap only runs onToggle.
    IconButtonComponent(
        IconButtonModel(
            if (toggle.active) R.drawable.captions_on else R.drawable.captions_off,
            MNString.fromStringRes(if (toggle.active) R.string.video_captions_hide else R.string.video_captions_show),
            IconButtonSize.Small,
            IconButtonStyle.OnImageBare,
            toggle.onToggle,
        ),
        modifier.testTag("Video Captions"),
    )
}

/** A chip naming how the player plays, e.g. continuously through a course. */
enum class PlayerStatusIndicator(val label: Int) {
    CONTINUOUS(R.string.player_status_continuous);

    companion object {
        /**
         * The chip to show, or null: continuous playback is named while it plays, for video only
         * while its controls are hidden. Live and cast players show no chip.
         */
        fun forPlayer(
            isContinuousPlayback: Boolean,
            isLive: Boolean,
            isVideo: Boolean,
            isCasting: Boolean,
            isPlaying: Boolean,
            controlsVisible: Boolean,
        ): PlayerStatusIndicator? =
            CONTINUOUS.takeIf {
                // Worked cases: continuous audio that is playing with controls shown gives
                // CONTINUOUS. The same for video gives null, because the visible controls hide the
                // chip. Paused, live or casting players always give null.
                isContinuousPlayback && !isLive && !isCasting && isPlaying && !(isVideo && controlsVisible)
            }
    }
}

@Composable
fun PlayerStatusChip(indicator: PlayerStatusIndicator, modifier: Modifier = Modifier) {
    // The circle radius makes the backdrop a pill around the label.
    Box(
        modifier
            .background(MNTheme.colors.backdrop, RoundedCornerShape(MNTheme.radii.circle))
            .padding(horizontal = MNTheme.spaces.spacing100, vertical = MNTheme.spaces.spacing050)
            .testTag("Player Status Chip"),
    ) {
        // One line keeps the chip's height fixed.
        TextComponent(
            model = TextModel(text = MNString.fromStringRes(indicator.label), textColor = MNTheme.colors.textOnImage, maxLines = 1),
            style = MNTheme.typography.labelSmallBold,
        )
    }
}

/**
 * The redesigned transport: the shared overlay with the captions button at the top start, the cast
 * control at the top end and the expand button at the bottom end.
 */
@Composable
fun VideoTransportOverlayV2(
    state: PlayerTransportState,
    actions: PlayerTransportActions,
    onExpand: () -> Unit,
    modifier: Modifier = Modifier,
    showOverlayControls: Boolean = false,
    onCloseControls: () -> Unit = {},
    castControl: (@Composable () -> Unit)? = null,
    captionsToggle: PlayerCaptionsToggle? = null,
    trackNavigation: TrackNavigation? = null,
) {
    // The arguments up to onCloseControls are positional, so their order must match
    // VideoTransportOverlay's signature. Several share the type () -> Unit, such as onSeekBack and
    // onSeekForward, so a swapped pair would still compile. The captions slot is null when the
    // video has no captions.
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
        showOverlayControls,
        onCloseControls,
        topStartContent = captionsToggle?.let { toggle -> { PlayerCaptionsButton(toggle) } },
        topEndContent = castControl,
        bottomEndContent = {
            Row(horizontalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing050)) {
                // The bottom-end slot always offers EXPAND and gets actions.onInteraction, so this
                // tap is reported like every other control touch.
                PlayerTopActions(PlayerSizeAction.EXPAND, onExpand, actions.onInteraction)
            }
        },
        navigation = trackNavigation,
    )
}
