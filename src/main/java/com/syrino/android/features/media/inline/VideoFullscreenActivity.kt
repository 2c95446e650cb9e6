/*
 * Runs fullscreen video playback as an activity whose Compose content reads the shared
 * InlineVideoCenter, InlineVideoCast and AutoplayCoordinator state flows. The activity works out
 * whether a remote session plays the current source and passes finish, rotate and updatePipParams
 * as callbacks into VideoFullscreenScreen. The screen draws either the attached surface or a
 * loading state, builds transport state and actions, and hands them to FullscreenTransport, which
 * picks the TV controls or the shared overlay. FullscreenSurface registers a per-instance host id
 * with InlineVideoCenter when attached and releases it when disposed. Picture-in-picture is
 * allowed only while the video plays, and its aspect ratio is read from the now-playing state.
 */
package com.syrino.android.features.media.inline

import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.util.Rational
import androidx.activity.compose.setContent
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import com.syrino.android.R
import com.syrino.android.app.analytics.media.PlaybackOrigin
import com.syrino.android.app.models.images.UrlImage
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.app.theme.StaticColors
import com.syrino.android.contexts.BasePipActivity
import com.syrino.android.data.constants.ImageScale
import com.syrino.android.extensions.get
import com.syrino.android.features.media.autoplay.AutoplayCoordinator
import com.syrino.android.features.media.autoplay.QueueControls
import com.syrino.android.features.media.autoplay.TrackNavigation
import com.syrino.android.features.media.inline.cast.InlineVideoCast
import com.syrino.android.features.media.inline.cast.InlineVideoCastButton
import com.syrino.android.features.media.inline.compose.FullscreenVideoControls
import com.syrino.android.ui.compose.components.attachments.VideoTransportOverlay
import com.syrino.android.ui.compose.components.attachments.player.PlayerCaptionsToggle
import com.syrino.android.ui.compose.components.attachments.player.PlayerScrubCallbacks
import com.syrino.android.ui.compose.components.attachments.player.PlayerSizeAction
import com.syrino.android.ui.compose.components.attachments.player.PlayerTopActions
import com.syrino.android.ui.compose.components.attachments.player.PlayerTransportActions
import com.syrino.android.ui.compose.components.attachments.player.PlayerTransportState
import com.syrino.android.ui.compose.components.audio.rememberAudioControlsVisibility
import com.syrino.android.ui.compose.components.image.ImageComponent
import com.syrino.android.ui.compose.components.image.ImageModel
import com.syrino.android.ui.compose.components.spinner.SpinnerComponent
import com.syrino.android.ui.compose.components.spinner.SpinnerSize
import com.syrino.android.ui.compose.components.spinner.SpinnerStyle
import java.util.UUID

/**
 * Fullscreen playback screen: the playing video's surface (or a loading state
 * while a source is loading) with the transport controls on top.
 */
@Composable
private fun VideoFullscreenScreen(
    isTvDevice: Boolean,
    isRemoteSessionActive: Boolean,
    onBack: () -> Unit,
    onRotateClicked: () -> Unit,
    onSurfaceAttached: () -> Unit,
) {
    val center = InlineVideoCenter
    // Read into a plain local val, not a delegate, so the null checks below can smart-cast it to
    // non-null.
    val nowPlaying = center.nowPlaying.collectAsState().value
    val loadingSourceId by center.loadingSourceId.collectAsState()
    val remotePlayback by InlineVideoCast.remotePlayback.collectAsState()
    // Null whenever nothing is playing, and every transport-related branch below depends on it.
    val localTransportState = nowPlaying?.let { inlineVideoTransportState(it, remotePlayback) }
    // Remembered, so cast availability is checked once for as long as this screen stays in
    // composition.
    val castAvailable = remember { InlineVideoCast.isCastAvailable() }
    val captionsState by center.captions.collectAsState()
    val autoplayControls by AutoplayCoordinator.controls.collectAsState()
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    val hasFullscreenPlayback = hasFullscreenPlayback(nowPlaying, loadingSourceId)

    // Leave fullscreen once nothing is playing or loading any more.
    LaunchedEffect(hasFullscreenPlayback) {
        if (!hasFullscreenPlayback) {
            onBack()
        }
    }

    // Reruns whenever the aspect ratio, ended flag, casting flag or loading source changes. In the
    // activity this callback is updatePipParams, and pipAspectRatio reads videoAspectRatio, so the
    // picture-in-picture parameters follow these values.
    LaunchedEffect(
        nowPlaying?.videoAspectRatio,
        nowPlaying?.hasEnded,
        localTransportState?.isCasting,
        loadingSourceId,
    ) {
        onSurfaceAttached()
    }

    // Non-null while the user is dragging the seek bar.
    var scrubFraction by remember { mutableStateOf<Float?>(null) }
    val isPlaying = localTransportState?.isPlaying == true
    // The returned visibility state is driven by reveal from the tap handler, hide from the
    // transport, and registerInteraction from every transport action.
    val controlsVisibility = rememberAudioControlsVisibility(
        isPlaying,
        !isPlaying,
        scrubFraction != null,
        true,
    )
    // Never shown during a remote session. Otherwise, paused playback always shows the controls,
    // while playing shows them only once they are revealed.
    val showTransport = !isRemoteSessionActive && (controlsVisibility.isRevealed || !isPlaying)

    Box(
        Modifier
            .fillMaxSize()
            .background(StaticColors.black)
            // While the controls are hidden, a tap anywhere reveals them.
            .then(
                if (!showTransport && !isRemoteSessionActive) {
                    // With no indication, a tap draws no ripple, and the label gives accessibility
                    // services a name for the action.
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClickLabel = MNString.fromStringRes(R.string.video_show_controls).get(),
                        onClick = { controlsVisibility.reveal() },
                    )
                } else {
                    Modifier
                },
            )
    ) {
        // The surface wins whenever something is playing, and the loading state shows only when
        // nothing plays but a source is loading. If both are null, nothing is drawn and the effect
        // above closes the screen.
        if (nowPlaying != null) {
            FullscreenSurface(sourceId = nowPlaying.sourceId)
        } else if (loadingSourceId != null) {
            FullscreenLoadingState(
                posterUrl = center.activePlaybackSource()?.posterUrl.orEmpty(),
                onBack = onBack,
            )
        }

        if (nowPlaying != null && localTransportState != null && showTransport) {
            // Every transport command below is sent to this target, chosen from the local
            // transport state.
            val target = fullscreenTransportTarget(localTransportState)
            val transportState = PlayerTransportState(
                isPlaying = localTransportState.isPlaying,
                positionMs = localTransportState.positionMs,
                durationMs = localTransportState.durationMs,
                scrubFraction = scrubFraction,
            )
            // scrubFraction holds a fraction of the duration, not milliseconds. Releasing at
            // 0.25 of a 120000 ms video seeks to 30000 ms, and the value is cleared on both end
            // and cancel.
            val actions = PlayerTransportActions(
                onPlayPause = {
                    if (localTransportState.isPlaying) target.pause() else target.play()
                },
                onSeekBack = { target.seekBack() },
                onSeekForward = { target.seekForward() },
                scrub = PlayerScrubCallbacks(
                    onScrub = { scrubFraction = it },
                    onScrubEnd = {
                        scrubFraction?.let { fraction ->
                            target.seekTo((fraction * localTransportState.durationMs).toLong())
                        }
                        scrubFraction = null
                        controlsVisibility.registerInteraction()
                    },
                    onScrubCancel = {
                        scrubFraction = null
                        controlsVisibility.registerInteraction()
                    },
                ),
                onInteraction = { controlsVisibility.registerInteraction() },
            )
            // Captions are toggled through InlineVideoCenter directly; the resulting captions
            // state flows back in through the captions flow collected above.
            val captionsToggle = fullscreenCaptionsToggle(
                captionsState,
                localTransportState.isCasting,
                { InlineVideoCenter.toggleCaptions() },
            )
            val trackNavigation = fullscreenTrackNavigation(
                autoplayControls,
                nowPlaying.sourceId,
                localTransportState.isCasting,
            )
            // autoHideEnabled is passed as isPlaying, which matches the parameter's default of
            // state.isPlaying.
            FullscreenTransport(
                isTvDevice = isTvDevice,
                isLandscape = isLandscape,
                state = transportState,
                actions = actions,
                isCastAvailable = castAvailable,
                captionsToggle = captionsToggle,
                trackNavigation = trackNavigation,
                onBack = onBack,
                onRotateClicked = onRotateClicked,
                onHideControls = { controlsVisibility.hide() },
                autoHideEnabled = isPlaying,
            )
        }
    }
}

/**
 * Poster, spinner and exit action shown while the fullscreen video is still
 * loading.
 */
@Composable
fun FullscreenLoadingState(
    posterUrl: String,
    onBack: () -> Unit,
) {
    // The children stack in order: the poster fills the box, the spinner is centred over it, and
    // the top actions come last so they sit on top.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        if (posterUrl.isNotBlank()) {
            ImageComponent(
                ImageModel(UrlImage(posterUrl, ImageScale.CROP, contentDescription = MNString.EMPTY)),
                Modifier.fillMaxSize(),
            )
        }
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Resolved outside the semantics block, so that block only assigns a ready string.
            val loadingDescription = MNString.fromStringRes(R.string.video_loading_content_description).get()
            SpinnerComponent(
                SpinnerSize.SIZE_40,
                Modifier.semantics { contentDescription = loadingDescription },
                SpinnerStyle.ON_IMAGE,
            )
        }
        // The collapse action calls onBack, so the user can leave before loading finishes.
        PlayerTopActions(
            PlayerSizeAction.COLLAPSE,
            onBack,
            {},
            Modifier
                .align(Alignment.TopEnd)
                .padding(MNTheme.spaces.spacing200),
        )
    }
}

/**
 * Transport controls of the fullscreen player: the fullscreen controls layout
 * when [isTvDevice] is set, otherwise the shared video transport overlay.
 */
@Composable
fun FullscreenTransport(
    isTvDevice: Boolean,
    isLandscape: Boolean,
    state: PlayerTransportState,
    actions: PlayerTransportActions,
    isCastAvailable: Boolean,
    captionsToggle: PlayerCaptionsToggle?,
    trackNavigation: TrackNavigation?,
    onBack: () -> Unit,
    onRotateClicked: () -> Unit,
    onHideControls: () -> Unit,
    autoHideEnabled: Boolean = state.isPlaying,
) {
    // On TV the cast button is passed as an optional slot, and null leaves it out.
    if (isTvDevice) {
        // Wrapped in a lambda so FullscreenVideoControls decides where and when the button is
        // composed.
        val castButton: (@Composable () -> Unit)? = if (isCastAvailable) {
            { InlineVideoCastButton() }
        } else {
            null
        }
        FullscreenVideoControls(
            state,
            actions,
            isLandscape,
            onBack,
            onRotateClicked,
            Modifier.fillMaxSize(),
            autoHideEnabled,
            onHideControls,
            castButton,
            captionsToggle,
            trackNavigation,
        )
    } else {
        // The overlay takes the state and actions as flattened positional arguments, in the same
        // order as their fields.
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
            Modifier
                .fillMaxSize()
                .safeDrawingPadding(),
            autoHideEnabled,
            onHideControls,
            topStartContent = {
                PlayerTopActions(PlayerSizeAction.COLLAPSE, onBack, {}, Modifier)
            },
            topEndContent = {
                if (isCastAvailable) {
                    // Composed before the rotate button inside topEndContent, and only when cast
                    // is available.
                    InlineVideoCastButton()
                }
                FullscreenRotateButton(onClick = onRotateClicked)
            },
        )
    }
}

/**
 * The fullscreen playback surface, registered with the shared player under
 * its own host id for as long as it is shown.
 */
@Composable
private fun FullscreenSurface(sourceId: String) {
    // Remembered, so the id stays fixed across recompositions. Each new entry into composition
    // gets a fresh UUID, giving every surface instance its own host id.
    val controllerHolderId = remember { UUID.randomUUID().toString() }

    // Keyed on sourceId, so when a new source plays the center is told again, under the same host
    // id.
    LaunchedEffect(sourceId) {
        InlineVideoCenter.onFullscreenSurfaceAttached(sourceId, controllerHolderId)
    }
    // The key never changes, so onDispose runs only when this surface leaves composition.
    DisposableEffect(controllerHolderId) {
        onDispose {
            InlineVideoCenter.onFullscreenSurfaceDetached(controllerHolderId)
        }
    }

    // The center binds playback into this container in update, which receives the current sourceId
    // on each update. onRelease gives up the same host id's claim when the view is released.
    AndroidView(
        factory = { ctx ->
            FrameLayout(ctx).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                )
            }
        },
        modifier = Modifier
            .fillMaxSize()
            .testTag("Video Fullscreen Surface"),
        onRelease = { InlineVideoCenter.releaseSurfaceClaim(controllerHolderId) },
        update = { container ->
            InlineVideoCenter.bindSurface(container, sourceId, controllerHolderId)
        },
    )
}

/** True while a video is playing or still loading. */
fun hasFullscreenPlayback(
    nowPlaying: InlineVideoNowPlaying?,
    loadingSourceId: String?,
): Boolean = nowPlaying != null || loadingSourceId != null

/** The captions toggle, or null when captions are unavailable or the video is casting. */
fun fullscreenCaptionsToggle(
    captionsState: InlineVideoCaptionsState,
    isCasting: Boolean,
    onToggle: () -> Unit,
): PlayerCaptionsToggle? =
    captionsState.takeIf { it.isAvailable && !isCasting }?.let { state ->
        PlayerCaptionsToggle(active = state.isEnabled, onToggle = onToggle)
    }

/** Track navigation for fullscreen playback; none while casting. */
fun fullscreenTrackNavigation(
    queueControls: QueueControls?,
    sourceId: String,
    isCasting: Boolean
): TrackNavigation? =
    TrackNavigation.takeUnless { isCasting }?.forPlayback(
        controls = queueControls,
        activeSourceId = sourceId,
        isHuman = true,
        origin = PlaybackOrigin.FULLSCREEN,
    )

/**
 * The fullscreen video player, started by InlineVideoCenter.openFullscreen over the app. It shows
 * the shared player, closes when nothing plays or loads, and keeps playing in picture-in-picture
 * when the user leaves the app during playback.
 */
class VideoFullscreenActivity : BasePipActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A device reporting the leanback feature is treated as TV, which selects
        // FullscreenVideoControls.
        val isTvDevice = packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
        setContent {
            MNTheme {
                // Both flows are collected here only to work out isRemoteSessionActive.
                val nowPlaying by InlineVideoCenter.nowPlaying.collectAsState()
                val remotePlayback by InlineVideoCast.remotePlayback.collectAsState()
                VideoFullscreenScreen(
                    isTvDevice = isTvDevice,
                    isRemoteSessionActive = remotePlayback != null && remotePlayback?.sourceId == nowPlaying?.sourceId,
                    onBack = ::finish,
                    onRotateClicked = ::rotate,
                    onSurfaceAttached = ::updatePipParams,
                )
            }
        }
    }

    /** Turns the screen to landscape, or back to portrait when it is landscape. */
    private fun rotate() {
        // Reads the current configuration, so each call flips from whatever orientation is showing
        // now.
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        requestedOrientation = if (isLandscape) {
            // The sensor variants still let the device turn to either side within the requested
            // orientation.
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }

    // A paused or absent video returns false.
    override fun shouldEnterPip(): Boolean = InlineVideoCenter.nowPlaying.value?.isPlaying == true

    // Ratios outside 0.42 to 2.39 give null. An in-range ratio becomes thousandths: 1.7777778
    // times 1000 truncates to 1777, giving Rational(1777, 1000).
    override fun pipAspectRatio(): Rational? =
        InlineVideoCenter.nowPlaying.value?.videoAspectRatio?.takeIf { it in 0.42f..2.39f }?.let { Rational((it * 1000).toInt(), 1000) }

    // Keeps InlineVideoCenter informed of each picture-in-picture transition.
    override fun onPipModeChanged(isInPip: Boolean) = InlineVideoCenter.setAppPipActive(isInPip)

    override fun onDestroy() {
        // Cleared before super.onDestroy, so the center is not left marked as in
        // picture-in-picture after the activity is gone.
        InlineVideoCenter.setAppPipActive(false)
        super.onDestroy()
    }
}
