package com.syrino.android.ui.compose.components.attachments

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.PlayerView
import com.syrino.android.R
import com.syrino.android.app.models.images.UrlImage
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.constants.ImageScale
import com.syrino.android.extensions.get
import com.syrino.android.features.media.pip.LocalMediaPipWindowId
import com.syrino.android.ui.compose.components.attachments.player.PlayerScrubCallbacks
import com.syrino.android.ui.compose.components.attachments.player.PlayerStatusChip
import com.syrino.android.ui.compose.components.attachments.player.PlayerStatusIndicator
import com.syrino.android.ui.compose.components.attachments.player.PlayerTransportActions
import com.syrino.android.ui.compose.components.attachments.player.PlayerTransportState
import com.syrino.android.ui.compose.components.attachments.player.VideoTransportOverlayV2
import com.syrino.android.ui.compose.components.audio.rememberAudioControlsVisibility
import com.syrino.android.ui.compose.components.iconbutton.IconButtonComponent
import com.syrino.android.ui.compose.components.iconbutton.IconButtonModel
import com.syrino.android.ui.compose.components.iconbutton.IconButtonSize
import com.syrino.android.ui.compose.components.iconbutton.IconButtonStyle
import com.syrino.android.ui.compose.components.image.ImageComponent
import com.syrino.android.ui.compose.components.image.ImageModel
import com.syrino.android.ui.compose.components.image.VideoPlayGlyph
import com.syrino.android.ui.compose.components.spinner.SpinnerComponent
import com.syrino.android.ui.compose.components.spinner.SpinnerSize
import com.syrino.android.ui.compose.components.spinner.SpinnerStyle

/**
 * The inline video player.
 *
 * Renders purely from [VideoPlayerModel.state]: uploading/processing and failed show the poster with the processing
 * overlay, ready shows the [ReadySurface]. A tap either reveals the transport controls (while the surface is playing
 * with controls hidden) or plays; [onExpand] is bound to a long press.
 */
@Composable
fun VideoPlayerComponent(
    model: VideoPlayerModel,
    modifier: Modifier = Modifier,
    fillsContainer: Boolean = false,
    onExpand: (() -> Unit)? = null
) {
    SurfaceClaimPolicies(model)
    // Live scrub fraction while the user drags the scrubber (null = not scrubbing).
    var scrubFraction by remember { mutableStateOf<Float?>(null) }
    // Counts as continuous only while the surface is shown, playing and done loading.
    val isContinuous = model.showsSurface && model.isPlaying && !model.isLoadingPlayback
    // A paused surface holds the play-glyph overlay.
    val showPlayGlyph = model.showsSurface && !model.isPlaying && !model.isLoadingPlayback
    // Visibility follows whether playback runs, whether the play glyph is up, and whether a scrub
    // is in progress.
    val controls = rememberAudioControlsVisibility(
        isContinuous,
        showPlayGlyph,
        scrubFraction != null
    )
    var surfaceActivated by remember { mutableStateOf(false) }
    LaunchedEffect(model.isLoadingPlayback, isContinuous) {
        surfaceActivated = isContinuous
    }

    // Whether the transport overlay is shown; drives tap routing and the status chip.
    val showControls = model.showsSurface && !model.isLoadingPlayback && (showPlayGlyph || controls.isRevealed)
    val indicator = PlayerStatusIndicator.forPlayer(
        model.isContinuousPlayback,
        false,
        true,
        false,
        isContinuous,
        showControls
    )

    val onSurfaceTap: () -> Unit
    val tapLabel: MNString

    // A shown surface with the overlay hidden only reveals the controls. In every other case the
    // tap goes to onPlayPause.
    if (model.showsSurface && !showControls) {
        // Already playing → a tap reveals the transport overlay.
        tapLabel = MNString.fromStringRes(R.string.video_show_controls)
        onSurfaceTap = controls::reveal
    } else {
        // Otherwise a tap plays.
        tapLabel = MNString.fromStringRes(R.string.play_video)
        onSurfaceTap = { model.onPlayPause() }
    }

    // A player filling its container skips the rounded clip so it meets the container edges.
    val clip = if (fillsContainer) Modifier else Modifier.clip(RoundedCornerShape(MNTheme.radii.medium))
    val background = if (model.showsSurface) Color.Black else MNTheme.colors.fill
    // Players with a source report whether they are on screen.
    val geometryReporter = model.sourceId?.let { sourceId ->
        val instanceToken = remember { Any() }
        val windowId = LocalMediaPipWindowId.current
        val hostView = LocalView.current
        val isVisible = remember(instanceToken) { mutableStateOf(false) }

        DisposableEffect(instanceToken) {
            // Leaving composition reports not visible, so the policy stops counting this instance
            // as on screen.
            onDispose {
                LocalLifecycleVideoPlaybackPolicy.setVisibleForApplication(
                    token = instanceToken,
                    sourceId = sourceId,
                    windowId = windowId,
                    isVisible = false
                )
            }
        }
        // Reports again whenever the visibility, source or window changes.
        LaunchedEffect(instanceToken, sourceId, windowId, isVisible.value) {
            LocalLifecycleVideoPlaybackPolicy.setVisibleForApplication(
                token = instanceToken,
                sourceId = sourceId,
                windowId = windowId,
                isVisible = isVisible.value
            )
        }

        // Remembered per instance so the same modifier is reused across recompositions; each
        // layout pass writes isVisible, and only a changed value relaunches the report below.
        remember(instanceToken) {
            Modifier.onGloballyPositioned { coordinates ->
                // On screen when the host view is shown and part of the player lies inside the window.
                val bounds = coordinates.boundsInWindow()
                // boundsInWindow is clipped to the window, so zero width or height means the
                // player is fully off screen; isShown is false when the host view or an ancestor
                // is hidden.
                isVisible.value = hostView.isShown && bounds.width > 0f && bounds.height > 0f
            }
        }
    } ?: Modifier

    Box(
        modifier = modifier
            .fillMaxWidth()
            .then(clip)
            .aspectRatio(model.aspectRatio)
            .background(background)
            .then(geometryReporter)
            .let { base ->
                if (model.state == VideoPlayerState.READY && !model.isLoadingPlayback) {
                    base.combinedClickable(
                        onClickLabel = tapLabel.get(),
                        onLongClick = onExpand,
                        onClick = onSurfaceTap
                    )
                } else {
                    base
                }
            }
            .testTag("Inline Video Player"),
        contentAlignment = Alignment.Center
    ) {
        when (model.state) {
            VideoPlayerState.UPLOADING, VideoPlayerState.PROCESSING -> {
                Poster(model)
                VideoProcessingOverlay(Modifier.testTag("Video Processing Overlay"))
            }

            VideoPlayerState.FAILED -> {
                Poster(model)
                VideoProcessingOverlay(Modifier.testTag("Video Processing Overlay"), true)
            }

            VideoPlayerState.READY ->
                ReadySurface(
                    model = model,
                    showControls = showControls,
                    indicator = indicator,
                    scrubFraction = scrubFraction,
                    onScrubChange = { scrubFraction = it },
                    onScrubEnd = {
                        scrubFraction?.let { fraction ->
                            model.onSeekTo((fraction * model.durationMs).toLong())
                        }
                        scrubFraction = null
                        controls.reveal()
                    },
                    onScrubCancel = {
                        scrubFraction = null
                        controls.reveal()
                    },
                    onExpand = onExpand ?: controls::reveal,
                    onControlsInteraction = controls::reveal
                )
        }
    }
}

/**
 * The transport controls over a ready player: the redesigned overlay when [VideoPlayerModel.isRedesign] is set,
 * the legacy overlay otherwise. [scrubFraction] is the caller-owned live scrub fraction (null = not scrubbing).
 */
@Composable
fun VideoPlayerTransport(
    model: VideoPlayerModel,
    scrubFraction: Float?,
    onScrubChange: (Float) -> Unit,
    onScrubEnd: () -> Unit,
    onScrubCancel: () -> Unit,
    onExpand: () -> Unit,
    onControlsInteraction: () -> Unit,
    modifier: Modifier = Modifier
) {
    // With no cast control the slot is null, so the overlay leaves it out.
    val castControl: (@Composable () -> Unit)? = if (model.showsCastControl) {
        { CastControl() }
    } else {
        null
    }
    if (model.isRedesign) {
        VideoTransportOverlayV2(
            PlayerTransportState(model.isPlaying, model.positionMs, model.durationMs, scrubFraction),
            PlayerTransportActions(
                model.onPlayPause,
                model.onSeekBack,
                model.onSeekForward,
                PlayerScrubCallbacks(onScrubChange, onScrubEnd, onScrubCancel),
                onControlsInteraction
            ),
            onExpand,
            modifier,
            model.isPlaying,
            onControlsInteraction,
            castControl,
            model.captionsToggle,
            model.trackNavigation
        )
    } else {
        VideoTransportOverlay(
            model.isPlaying,
            model.positionMs,
            model.durationMs,
            scrubFraction,
            model.onPlayPause,
            model.onSeekBack,
            model.onSeekForward,
            onScrubChange,
            onScrubEnd,
            onScrubCancel,
            onControlsInteraction,
            modifier,
            model.isPlaying,
            onControlsInteraction,
            bottomEndContent = { ExpandControl(onExpand) },
            topEndContent = castControl
        )
    }
}

private val BackdropBlurRadius = 24.dp

/**
 * The blurred poster filling the area the video frame doesn't cover. Nothing is drawn without a poster.
 */
@Composable
private fun BlurredPosterFill(model: VideoPlayerModel) {
    // A blank poster URL draws no backdrop at all.
    if (model.posterUrl.isBlank()) return
    ImageComponent(
        ImageModel(
            UrlImage(model.surfacePosterUrl, ImageScale.CROP, contentDescription = MNString.EMPTY)
        ),
        Modifier
            .fillMaxSize()
            .blur(BackdropBlurRadius)
            .testTag("Inline Video Poster Backdrop"),
        aspectRatio = model.aspectRatio
    )
}

/** The fullscreen expand button shown in the legacy transport overlay. */
@Composable
private fun ExpandControl(onExpand: () -> Unit) {
    IconButtonComponent(
        IconButtonModel(
            R.drawable.expand_diagonal,
            MNString.fromStringRes(R.string.video_expand_fullscreen),
            IconButtonSize.Small,
            IconButtonStyle.OnImageBare,
            { onExpand() }
        ),
        Modifier.testTag("Inline Video Expand")
    )
}

/**
 * The poster image. Fit-clip shapes show it FIT over the blurred-poster backdrop; other shapes fill the area.
 */
@Composable
private fun Poster(model: VideoPlayerModel) {
    // Fit-clip shapes show the whole poster over its own blurred copy, which fills the letterbox
    // area. Other shapes crop the poster to fill the box.
    if (model.fitsClipShape) {
        BlurredPosterFill(model)
        ImageComponent(
            ImageModel(
                UrlImage(model.surfacePosterUrl, ImageScale.FIT, contentDescription = MNString.EMPTY)
            ),
            Modifier.fillMaxSize().testTag("Inline Video Poster"),
            aspectRatio = model.aspectRatio
        )
    } else {
        ImageComponent(
            ImageModel(
                UrlImage(model.posterUrl, ImageScale.CROP, contentDescription = MNString.EMPTY)
            ),
            Modifier.fillMaxSize()
        )
    }
}

/**
 * The ready player: the video surface (or the poster when no surface is shown), a loading spinner or the play
 * glyph, the transport controls when [showControls] is set, and the status chip.
 */
@Composable
private fun BoxScope.ReadySurface(
    model: VideoPlayerModel,
    showControls: Boolean,
    indicator: PlayerStatusIndicator?,
    scrubFraction: Float?,
    onScrubChange: (Float) -> Unit,
    onScrubEnd: () -> Unit,
    onScrubCancel: () -> Unit,
    onExpand: () -> Unit,
    onControlsInteraction: () -> Unit
) {
    if (model.showsSurface) {
        if (model.drawsSurfaceBackdrop) {
            BlurredPosterFill(model)
        }
        val sourceId = model.sourceId
        val ownerToken = model.ownerToken
        // update runs on every recomposition: the controller is off because the transport is drawn
        // in Compose, and the player is assigned only when it differs from the bound one, so a null
        // bindsPlayer result leaves the view empty instead of keeping the previous player. onRelease
        // detaches the player so a discarded view never holds it.
        AndroidView(
            factory = { context -> PlayerView(context) },
            modifier = Modifier.fillMaxSize().testTag("Inline Video Surface"),
            onRelease = { view -> view.player = null },
            update = { view ->
                view.useController = false
                val player = LocalVideoPlaybackPolicy.bindsPlayer(sourceId, ownerToken)
                if (view.player !== player) {
                    view.player = player
                }
            }
        )
    } else {
        Poster(model)
    }

    // The spinner takes precedence over the play glyph, and the glyph appears only while the
    // poster stands in for the surface.
    if (model.isLoadingPlayback) {
        // Resolved here so the semantics block captures a plain string.
        val loadingLabel = MNString.fromStringRes(R.string.video_loading_content_description).get()
        SpinnerComponent(
            SpinnerSize.SIZE_40,
            Modifier.semantics { contentDescription = loadingLabel },
            SpinnerStyle.ON_IMAGE
        )
    } else if (!model.showsSurface) {
        VideoPlayGlyph()
    }

    if (showControls) {
        // matchParentSize lets the overlay cover the player without changing the Box's measured
        // size.
        VideoPlayerTransport(
            model,
            scrubFraction,
            onScrubChange,
            onScrubEnd,
            onScrubCancel,
            onExpand,
            onControlsInteraction,
            Modifier.matchParentSize()
        )
    }

    if (indicator != null) {
        PlayerStatusChip(
            indicator,
            Modifier.align(Alignment.TopStart).padding(MNTheme.spaces.spacing150)
        )
    }
}

/**
 * Claims the playback surface for this player's source and owner token; the claim is released when either
 * changes or the player leaves composition. Players without a source or owner token take no part.
 */
@Composable
private fun SurfaceClaimPolicies(model: VideoPlayerModel) {
    // Without both a source and an owner token there is nothing to claim, so no effects are
    // registered.
    val sourceId = model.sourceId ?: return
    val ownerToken = model.ownerToken ?: return
    val windowId = LocalMediaPipWindowId.current
    // Keyed on the source and owner token, so the claim is made again whenever either changes.
    LaunchedEffect(sourceId, ownerToken) {
        LocalVideoPlaybackPolicy.claimSurface(model, windowId, sourceId, ownerToken)
    }
    // The release runs when the source or owner token changes, and when the player leaves
    // composition.
    DisposableEffect(sourceId, ownerToken) {
        onDispose {
            LocalVideoPlaybackPolicy.releaseSurface(ownerToken)
        }
    }
}
