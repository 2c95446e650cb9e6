/*
 * Draws a video's playback controls over its frame: a backdrop, a centred transport row, optional
 * corner slots, a seek bar along the bottom and a time clock. The overlay keeps no playback state.
 * Position, duration and any scrub fraction come from the caller on every recomposition, and every
 * user action goes back out through the callbacks. The seek bar turns taps, horizontal drags and
 * accessibility set-progress requests into onSeek calls with a value in [0, 1]. Each seek then
 * ends with onSeekEnd, or with onSeekCancel when a drag is cancelled. QueueOverlay and
 * previewNavigation give the overlay fixed sample values and no-op callbacks.
 */
package com.syrino.android.ui.compose.components.attachments

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.get
import com.syrino.android.extensions.toPlaybackTime
import com.syrino.android.extensions.toSpokenPlaybackTime
import com.syrino.android.features.media.autoplay.TrackNavigation
import com.syrino.android.ui.compose.components.icon.IconComponent
import com.syrino.android.ui.compose.components.icon.IconModel
import com.syrino.android.ui.compose.components.iconbutton.IconButtonComponent
import com.syrino.android.ui.compose.components.iconbutton.IconButtonModel
import com.syrino.android.ui.compose.components.iconbutton.IconButtonSize
import com.syrino.android.ui.compose.components.iconbutton.IconButtonStyle
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/** Fixed size of the play/pause button. */
private val TRANSPORT_BUTTON_SIZE = 48.dp

/** Height of the seek-bar track. */
private val SEEK_BAR_HEIGHT = 4.dp

/** Diameter of the circular thumb shown at the current playback position. */
private val SEEK_THUMB_SIZE = 12.dp

/** Touch-target height for the seek bar's drag area (does not affect the visible track). */
private val SEEK_TOUCH_HEIGHT = 24.dp

/** Horizontal inset for the bottom clock and bottom-end content. */
private val CONTROL_HORIZONTAL_PADDING = 12.dp

/** Bottom inset for the bottom clock and bottom-end content. */
private val CONTROL_BOTTOM_PADDING = 14.dp

/** Size of the preview surface. */
private val PREVIEW_SIZE = DpSize(280.dp, 158.dp)

/**
 * Transport surface for the video player: a backdrop, the centered transport
 * row, optional corner slots, a seek bar along the bottom edge and a playback
 * clock at the bottom start.
 *
 * [fraction] is the seek-bar progress in [0, 1] while the user scrubs. When
 * non-null the bar and clock render this fraction and the thumb is shown;
 * when null the bar tracks [positionMs] / [durationMs].
 */
@Composable
fun VideoTransportOverlay(
    isPlaying: Boolean,
    positionMs: Long,
    durationMs: Long,
    fraction: Float?,
    onPlayPause: () -> Unit,
    onSeekBack: () -> Unit,
    onSeekForward: () -> Unit,
    onSeek: (progress: Float) -> Unit,
    onSeekEnd: () -> Unit,
    onSeekCancel: () -> Unit,
    onInteraction: () -> Unit,
    modifier: Modifier = Modifier,
    showOverlayControls: Boolean = false,
    onCloseControls: () -> Unit = {},
    topStartContent: (@Composable () -> Unit)? = null,
    topEndContent: (@Composable () -> Unit)? = null,
    bottomEndContent: (@Composable () -> Unit)? = null,
    navigation: TrackNavigation? = null
) {
    // Derives bar progress from the clock, for example 63_000 / 325_000 ≈ 0.19. A zero or negative
    // duration gives 0 instead of dividing by zero. The clamp caps a position reported past the
    // end at 1.
    val progress = if (durationMs > 0L) {
        (positionMs.toFloat() / durationMs).coerceIn(0f, 1f)
    } else 0f
    // A caller-supplied scrub fraction is clamped again, so a value such as 1.2 still draws a bar
    // no wider than its track.
    val displayedFraction = (fraction ?: progress).coerceIn(0f, 1f)

    // Children of this Box stack in call order, so each later child draws above the earlier ones
    // and gets touches first. That places the hide-controls layer beneath every control.
    Box(
        modifier = modifier
            .fillMaxSize()
            .testTag("Video Transport Overlay")
            .background(MNTheme.colors.backdrop)
    ) {
        // The layer exists only while showOverlayControls is true. A tap on empty space closes the
        // controls with no ripple, because the indication is null. Taps on the buttons drawn above
        // it never reach it.
        if (showOverlayControls) {
            // Full-bleed layer behind the controls that hides them on tap.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClickLabel = MNString.fromStringRes(R.string.video_hide_controls).get(),
                        onClick = onCloseControls
                    )
            )
        }
        // The transport row receives only the action callbacks and the play state, not position
        // data.
        TransportControls(
            isPlaying = isPlaying,
            onPlayPause = onPlayPause,
            onSeekBack = onSeekBack,
            onSeekForward = onSeekForward,
            onInteraction = onInteraction,
            modifier = Modifier.align(Alignment.Center),
            navigation = navigation
        )
        // The corner slots are wrapped in padded Boxes, so the supplied content does not need to
        // inset itself from the overlay edge.
        if (topStartContent != null) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(MNTheme.spaces.spacing150)
            ) {
                topStartContent()
            }
        }
        if (topEndContent != null) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(MNTheme.spaces.spacing150)
            ) {
                topEndContent()
            }
        }
        // The bar is disabled while the duration is unknown (zero or less), which turns off
        // gestures and the set-progress action. The thumb appears only while the caller supplies a
        // scrub fraction.
        TransportSeekBar(
            fraction = displayedFraction,
            enabled = durationMs > 0L,
            isControlled = fraction != null,
            onSeek = onSeek,
            onSeekEnd = onSeekEnd,
            onSeekCancel = onSeekCancel,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
        // The clock gets the raw, nullable fraction rather than displayedFraction. This lets it
        // tell scrubbing apart from normal playback and show the scrub time only during a scrub.
        TransportClock(
            positionMs = positionMs,
            durationMs = durationMs,
            fraction = fraction,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = CONTROL_HORIZONTAL_PADDING, bottom = CONTROL_BOTTOM_PADDING)
        )
        // Uses the same insets as the clock, so the bottom-end content sits on the clock's
        // baseline row, mirrored to the other side.
        if (bottomEndContent != null) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = CONTROL_HORIZONTAL_PADDING, bottom = CONTROL_BOTTOM_PADDING)
            ) {
                bottomEndContent()
            }
        }
    }
}

/** Overlay with queue navigation, sized like an inline video card. */
@Composable
private fun QueueOverlay(navigation: TrackNavigation) {
    // Holds the overlay at the fixed preview size, because the overlay fills its parent with
    // fillMaxSize.
    Box(modifier = Modifier.size(PREVIEW_SIZE)) {
        // The sample values put the clock at 63 s of 325 s and the bar about 19 % full. A null
        // fraction keeps the thumb hidden.
        VideoTransportOverlay(
            isPlaying = false,
            positionMs = 63_000L,
            durationMs = 325_000L,
            fraction = null,
            onPlayPause = {},
            onSeekBack = {},
            onSeekForward = {},
            onSeek = {},
            onSeekEnd = {},
            onSeekCancel = {},
            onInteraction = {},
            navigation = navigation
        )
    }
}

/**
 * Both TrackNavigation callbacks are no-ops, so preview buttons render but do nothing.
 */
private fun previewNavigation(hasPrevious: Boolean, hasNext: Boolean): TrackNavigation =
    TrackNavigation(hasPrevious, hasNext, {}, {})

/** Maps a horizontal position within [width] to a fraction in [0, 1], mirrored for RTL. */
private fun toFraction(x: Float, width: Int, isRtl: Boolean): Float {
    // A width of zero or less can occur before layout. Returning 0 avoids dividing by zero.
    if (width <= 0) return 0f
    // For example, x = 150 on a 300 px bar gives 0.5. A drag past either edge, such as x = -20 or
    // x = 340, clamps to 0 or 1.
    val fraction = (x / width).coerceIn(0f, 1f)
    // In right-to-left layouts the bar fills from the right, so x = 75 of 300 maps to 1 - 0.25 =
    // 0.75.
    return if (isRtl) 1f - fraction else fraction
}

/** Bottom-start playback clock; shows the scrub position while [fraction] is set. */
@Composable
private fun TransportClock(
    positionMs: Long,
    durationMs: Long,
    fraction: Float?,
    modifier: Modifier
) {
    // While scrubbing, the time comes from the fraction. For example, 0.5 × 325_000 = 162_500 ms,
    // truncated by toLong. Otherwise the reported position is shown.
    val displayedMs = if (fraction != null) (fraction * durationMs).toLong() else positionMs
    // Builds a spoken form of the same two times for accessibility services.
    val spokenTime = MNString.fromStringRes(
        R.string.video_playback_position_content_description,
        displayedMs.toSpokenPlaybackTime(),
        durationMs.toSpokenPlaybackTime()
    ).get()
    // clearAndSetSemantics drops the compact clock text from the semantics tree, so a screen
    // reader announces only the spoken description.
    Box(
        modifier = modifier.clearAndSetSemantics { contentDescription = spokenTime }
    ) {
        TextComponent(
            model = TextModel(
                text = MNString.fromStringRes(
                    R.string.video_clock_template,
                    displayedMs.toPlaybackTime(),
                    durationMs.toPlaybackTime()
                ),
                textColor = MNTheme.colors.textOnImage,
                maxLines = 1
            ),
            style = MNTheme.typography.labelSmall
        )
    }
}

/**
 * The transport row: seek back, play/pause and seek forward, framed by the
 * previous/next track buttons when [navigation] is set. Every action reports
 * [onInteraction] first.
 */
@Composable
private fun TransportControls(
    isPlaying: Boolean,
    onPlayPause: () -> Unit,
    onSeekBack: () -> Unit,
    onSeekForward: () -> Unit,
    onInteraction: () -> Unit,
    modifier: Modifier,
    navigation: TrackNavigation?
) {
    // The row is tighter when the track buttons are shown.
    val spacing = if (navigation != null) MNTheme.spaces.spacing050 else MNTheme.spaces.spacing300
    // Items are spaced evenly and centred vertically against the larger play/pause target.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (navigation != null) {
            PreviousTrackButton(
                navigation,
                onInteraction,
                Modifier
                    .testTag("Video Transport Previous")
                    .minimumInteractiveComponentSize()
            )
        }
        // The seek-back button reports the interaction before seeking, matching every other button
        // in the row.
        IconButtonComponent(
            model = IconButtonModel(
                iconRes = R.drawable.arrow_left_10,
                contentDescription = MNString.fromStringRes(R.string.video_seek_back_10),
                size = IconButtonSize.Small,
                style = IconButtonStyle.OnImageBare,
                onClick = {
                    onInteraction()
                    onSeekBack()
                }
            ),
            modifier = Modifier
                .testTag("Video Transport Seek Back")
                .minimumInteractiveComponentSize()
        )
        // The play/pause control is a plain icon made clickable. Its icon and description switch
        // together with isPlaying, so the description always names the action a tap will perform.
        IconComponent(
            model = IconModel(
                if (isPlaying) R.drawable.pause_filled else R.drawable.play_filled,
                MNTheme.colors.iconOnImage,
                MNString.fromStringRes(
                    if (isPlaying) R.string.pause else R.string.play_video
                ),
                null
            ),
            modifier = Modifier
                .testTag("Inline Video Play Pause")
                .requiredSize(TRANSPORT_BUTTON_SIZE)
                .clip(RoundedCornerShape(MNTheme.radii.medium))
                .clickable(role = Role.Button) {
                    // onInteraction runs before onPlayPause, so the caller hears of the
                    // interaction before playback state changes.
                    onInteraction()
                    onPlayPause()
                }
        )
        IconButtonComponent(
            model = IconButtonModel(
                iconRes = R.drawable.arrow_right_10,
                contentDescription = MNString.fromStringRes(R.string.video_seek_forward_10),
                size = IconButtonSize.Small,
                style = IconButtonStyle.OnImageBare,
                onClick = {
                    onInteraction()
                    onSeekForward()
                }
            ),
            modifier = Modifier
                .testTag("Video Transport Seek Forward")
                .minimumInteractiveComponentSize()
        )
        if (navigation != null) {
            NextTrackButton(
                navigation,
                onInteraction,
                Modifier
                    .testTag("Video Transport Next")
                    .minimumInteractiveComponentSize()
            )
        }
    }
}

/**
 * Seek bar drawn as a thin track with a filled portion, over a taller touch
 * strip that handles taps and horizontal drags. The thumb is only shown while
 * [isControlled].
 */
@Composable
private fun TransportSeekBar(
    fraction: Float,
    enabled: Boolean,
    isControlled: Boolean,
    onSeek: (progress: Float) -> Unit,
    onSeekEnd: () -> Unit,
    onSeekCancel: () -> Unit,
    modifier: Modifier
) {
    // The layout direction is also a pointerInput key below, so the gesture detectors restart with
    // the new mirroring when the direction changes.
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    val valueDescription = MNString.fromStringRes(R.string.video_seek_bar_content_description).get()
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(SEEK_TOUCH_HEIGHT)
            .semantics {
                contentDescription = valueDescription
                // Reports the displayed fraction, so during a scrub accessibility services read
                // the scrub position rather than the playback position.
                progressBarRangeInfo = ProgressBarRangeInfo(fraction, 0f..1f)
                if (enabled) {
                    // The action is registered only when enabled. The target is clamped, then
                    // committed with onSeekEnd straight away, the same way a tap is. Returning
                    // true reports the request as handled.
                    setProgress { target ->
                        onSeek(target.coerceIn(0f, 1f))
                        onSeekEnd()
                        true
                    }
                }
            }
            .pointerInput(enabled, isRtl) {
                // When disabled, the block returns immediately and detects nothing. Because
                // enabled is a key, the block restarts and starts detecting once a duration
                // arrives.
                if (!enabled) return@pointerInput
                // A tap is a complete seek: it sends one position, then ends the seek.
                detectTapGestures { offset ->
                    onSeek(toFraction(offset.x, size.width, isRtl))
                    onSeekEnd()
                }
            }
            .pointerInput(enabled, isRtl) {
                if (!enabled) return@pointerInput
                // Drags use their own pointerInput so they run alongside tap detection. Each move
                // sends an absolute position, not a delta, and is consumed so parents do not also
                // handle it. A finished drag commits with onSeekEnd, while a cancelled drag calls
                // onSeekCancel instead.
                detectHorizontalDragGestures(
                    onDragEnd = { onSeekEnd() },
                    onDragCancel = { onSeekCancel() },
                    onHorizontalDrag = { change, _ ->
                        change.consume()
                        onSeek(toFraction(change.position.x, size.width, isRtl))
                    }
                )
            },
        contentAlignment = Alignment.BottomStart
    ) {
        // The full-width track sits at the bottom of the taller touch strip because of the
        // BottomStart content alignment.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(SEEK_BAR_HEIGHT)
                .background(MNTheme.colors.fillHighlightOnImage)
        )
        // The fill's width is the fraction of the track width, starting at the start edge, so it
        // grows right-to-left under an RTL layout.
        Box(
            modifier = Modifier
                .fillMaxWidth(fraction)
                .height(SEEK_BAR_HEIGHT)
        ) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(MNTheme.colors.fillButtonTheme)
            )
            // CenterEnd alone would place the thumb inside the fill, ending at the fill's edge.
            // Offsetting it by half its size centres it on the edge, and because offset follows
            // layout direction this also holds in RTL. requiredSize lets the 12 dp thumb overflow
            // the 4 dp bar.
            if (isControlled) {
                // Thumb centered on the fill's trailing edge.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .offset(x = SEEK_THUMB_SIZE / 2f)
                        .requiredSize(SEEK_THUMB_SIZE)
                        .clip(RoundedCornerShape(MNTheme.radii.circle))
                        .background(MNTheme.colors.fillButtonTheme)
                        .testTag("Video Transport Seek Thumb")
                )
            }
        }
    }
}
