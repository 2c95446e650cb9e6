/*
 * Turns the app-level player's now-playing state into a floating-card model.
 * rememberVideoPipCardModel collects the InlineVideoCenter, AutoplayCoordinator and cast flows,
 * and returns null when the card must stay hidden. Otherwise it hands the current values to
 * buildVideoPipCardModel. The builder wires the controls to InlineVideoCenter, and while casting
 * it swaps in the remote times and routes transport controls to the receiver. openVideoSourcePost
 * is the default action for a tap on the card, and it ignores taps until the app is in its normal
 * state.
 */
@file:JvmName("VideoPipCardModelKt")

package com.syrino.android.features.media.inline.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

import com.syrino.android.app.analytics.media.PlaybackOrigin
import com.syrino.android.app.managers.App
import com.syrino.android.app.models.spaces.TransitionalFeatureFlag
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.features.feed.screens.PostDetailFragment
import com.syrino.android.features.media.autoplay.AutoplayCoordinator
import com.syrino.android.features.media.autoplay.QueueControls
import com.syrino.android.features.media.autoplay.TrackNavigation
import com.syrino.android.features.media.inline.CastReceiverTransport
import com.syrino.android.features.media.inline.InlineVideoCenter
import com.syrino.android.features.media.inline.InlineVideoNowPlaying
import com.syrino.android.features.media.inline.InlineVideoTransportTarget
import com.syrino.android.features.media.inline.VideoPipVisibilityRegistry
import com.syrino.android.features.media.inline.cast.InlineVideoCast
import com.syrino.android.features.media.inline.cast.InlineVideoRemotePlayback
import com.syrino.android.features.media.inline.inlineVideoTransportState

import timber.log.Timber

/**
 * Builds the model in two passes: a local model first, then a copy with remote values if casting.
 * While isLoadingPlayback is true, the local play/pause does nothing, but seeking and dismissing
 * still work. When the video has no source post, onOpenSource stays null.
 */
fun buildVideoPipCardModel(
    nowPlaying: InlineVideoNowPlaying,
    isLoadingPlayback: Boolean = false,
    queueControls: QueueControls? = null,
    onOpenSource: (Long) -> Unit = { postId -> openVideoSourcePost(postId) },
    remotePlayback: InlineVideoRemotePlayback? = null,
    isCastAvailable: Boolean = false,
    receiver: InlineVideoTransportTarget = CastReceiverTransport,
    isRedesign: Boolean = false
): VideoPipCardModel =
    VideoPipCardModel(
        sourceId = nowPlaying.sourceId,
        posterUrl = nowPlaying.posterUrl,
        isPlaying = nowPlaying.isPlaying,
        isLoadingPlayback = isLoadingPlayback,
        positionMs = nowPlaying.positionMs,
        durationMs = nowPlaying.durationMs,
        onPlayPause = { if (!isLoadingPlayback) InlineVideoCenter.togglePlayPause(nowPlaying) },
        onSeekBack = { InlineVideoCenter.seekBack() },
        onSeekForward = { InlineVideoCenter.seekForward() },
        onSeekTo = { positionMs -> InlineVideoCenter.seekTo(positionMs) },
        onDismiss = { InlineVideoCenter.dismiss() },
        onOpenSource = nowPlaying.sourcePostId?.toLong()?.let { postId ->
            { onOpenSource(postId) }
        },
        onDragged = { InlineVideoCenter.markPipDragged() },
        trackNavigation = TrackNavigation.forPlayback(
            queueControls,
            nowPlaying.sourceId,
            true,
            PlaybackOrigin.FLOATING
        ),
        isRedesign = isRedesign
    ).copy(
        showsCastControl = isCastAvailable
    ).let { base ->
        val transportState = inlineVideoTransportState(nowPlaying, remotePlayback)
        // When not casting, the local model is returned as it is, with cast control shown only if
        // cast is available.
        if (!transportState.isCasting) {
            base
        } else {
            // onPlayPause reads transportState.isPlaying as it was when this model was built, so
            // the model must be rebuilt on every remote change. The loading guard does not apply
            // here. Dismiss, drag and open-source still go to InlineVideoCenter, and queue
            // navigation is hidden.
            base.copy(
                isPlaying = transportState.isPlaying,
                positionMs = transportState.positionMs,
                durationMs = transportState.durationMs,
                onPlayPause = { if (transportState.isPlaying) receiver.pause() else receiver.play() },
                onSeekBack = { receiver.seekBack() },
                onSeekForward = { receiver.seekForward() },
                onSeekTo = { positionMs -> receiver.seekTo(positionMs) },
                trackNavigation = null
            )
        }
    }

/**
 * navigate can be replaced so the boot-state check runs without opening a real screen.
 */
fun openVideoSourcePost(
    postId: Long,
    navigate: (Long) -> Unit = { PostDetailFragment.create(it).show() }
) {
    // Before the app reaches its normal state, the tap is dropped and logged, not queued.
    if (!App.isNormalState()) {
        Timber.d("VideoPipCard: Ignoring a tap to the source post while the app is still booting.")
        return
    }

    navigate(postId)
}

/**
 * The floating-video card model for the app-level player, or null when there's nothing to
 * show: no active video, a fullscreen surface or app-level picture-in-picture is active, or
 * the video's host is visible on screen.
 */
@Composable
fun rememberVideoPipCardModel(visibilityKey: Long): VideoPipCardModel? {
    // Every collectAsState and remember runs before the early returns, so each recomposition makes
    // the same composable calls in the same order.
    val nowPlaying by InlineVideoCenter.nowPlaying.collectAsState()
    val loadingSourceId by InlineVideoCenter.loadingSourceId.collectAsState()
    val isFullscreenSurfaceActive by InlineVideoCenter.isFullscreenSurfaceActive.collectAsState()
    val isAppPipActive by InlineVideoCenter.isAppPipActive.collectAsState()
    val queueControls by AutoplayCoordinator.controls.collectAsState()
    val remotePlayback by InlineVideoCast.remotePlayback.collectAsState()
    // Read once for the card's lifetime and not watched for later changes.
    val isCastAvailable = remember { InlineVideoCast.isCastAvailable() }
    // The flag is read again only when sourceId changes, so a flag change takes effect with the
    // next video.
    val isRedesign = remember(nowPlaying?.sourceId) {
        Network.current().isFeatureFlagEnabled(TransitionalFeatureFlag.CONTINUOUS_PLAYBACK)
    }

    val activePlayback = nowPlaying ?: return null
    if (isFullscreenSurfaceActive ||
        isAppPipActive ||
        VideoPipVisibilityRegistry.isOnScreen(activePlayback.sourceId, visibilityKey)
    ) {
        return null
    }

    return buildVideoPipCardModel(
        nowPlaying = activePlayback,
        isLoadingPlayback = activePlayback.sourceId == loadingSourceId,
        queueControls = queueControls,
        remotePlayback = remotePlayback,
        isCastAvailable = isCastAvailable,
        isRedesign = isRedesign
    )
}
