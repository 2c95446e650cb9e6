/*
 * Turns the app-wide inline video, cast, caption and autoplay queue state into a VideoPlayerModel
 * for one video attachment. rememberVideoPlayerModel collects the shared flows and keeps only the
 * entries whose sourceId matches this source. It then calls buildVideoPlayerModel inside remember,
 * so the model is rebuilt only when one of those filtered inputs changes. buildVideoPlayerModel
 * first assembles a local model whose actions go to InlineVideoCenter. When the transport state
 * reports casting, it returns a copy whose position values and actions come from the cast receiver
 * instead.
 */
package com.syrino.android.ui.compose.components.attachments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState

import com.syrino.android.app.analytics.media.PlaybackOrigin
import com.syrino.android.app.models.spaces.TransitionalFeatureFlag
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.features.course.playback.CoursePlaybackController
import com.syrino.android.features.media.autoplay.AutoplayCoordinator
import com.syrino.android.features.media.autoplay.QueueControls
import com.syrino.android.features.media.autoplay.TrackNavigation
import com.syrino.android.features.media.inline.CastReceiverTransport
import com.syrino.android.features.media.inline.InlineVideoCaptionsState
import com.syrino.android.features.media.inline.InlineVideoCenter
import com.syrino.android.features.media.inline.InlineVideoNowPlaying
import com.syrino.android.features.media.inline.InlineVideoTransportTarget
import com.syrino.android.features.media.inline.inlineVideoTransportState
import com.syrino.android.features.media.inline.cast.InlineVideoCast
import com.syrino.android.features.media.inline.cast.InlineVideoRemotePlayback

import java.util.UUID

/** Rebuilds when the source or any of the shared playback, cast, caption or queue state it reads changes. */
@Composable
internal fun rememberVideoPlayerModel(
    source: VideoPlaybackSource,
    usesRedesign: Boolean = true,
): VideoPlayerModel {
    val nowPlaying by InlineVideoCenter.nowPlaying.collectAsState()
    val loadingSourceId by InlineVideoCenter.loadingSourceId.collectAsState()
    // Generated once per composable instance and kept across recompositions, so
    // buildVideoPlayerModel can compare it with surfaceOwnerToken to tell this instance apart from
    // another one showing the same source.
    val localToken = remember { UUID.randomUUID().toString() }
    val surfaceOwnerToken by InlineVideoCenter.surfaceOwnerToken.collectAsState()
    val remotePlayback by InlineVideoCast.remotePlayback.collectAsState()
    // Playback or cast state for a different source collapses to null here, so activity on other
    // videos leaves these remember keys unchanged.
    val ownNowPlaying = nowPlaying?.takeIf { it.sourceId == source.sourceId }
    val ownRemotePlayback = remotePlayback?.takeIf { it.sourceId == source.sourceId }
    // No load in progress (null) always gives false; otherwise this is true only while the loading
    // id equals this source's id.
    val isLoadingPlayback = loadingSourceId != null && loadingSourceId == source.sourceId
    // Read once per instance with no remember keys, so later changes in cast availability are not
    // picked up until the composable leaves and re-enters composition.
    val isCastAvailable = remember { InlineVideoCast.isCastAvailable() }
    val captions by InlineVideoCenter.captions.collectAsState()
    val queueControls by AutoplayCoordinator.controls.collectAsState()
    val continuousOn = remember {
        Network.current().isFeatureFlagEnabled(TransitionalFeatureFlag.CONTINUOUS_PLAYBACK)
    }
    // Caption state is passed on only while this source is the one now playing; otherwise a fresh
    // default InlineVideoCaptionsState is used.
    val ownedCaptions = captions.takeIf { ownNowPlaying != null } ?: InlineVideoCaptionsState()
    // Queue controls are kept only when they target this source and are flagged as video.
    val ownedQueueControls = queueControls?.takeIf { it.sourceId == source.sourceId && it.isVideo }
    val continuousLesson = continuousOn && usesRedesign
    // The synchronously computed value seeds produceState, so the first composition already has
    // the right answer. The producer recomputes the same expression whenever source or
    // continuousLesson changes.
    val marksPlayback = continuousLesson && CoursePlaybackController.managesContinuousLesson(source)
    val isManagedContinuousLesson = produceState(marksPlayback, source, continuousLesson) {
        value = continuousLesson && CoursePlaybackController.managesContinuousLesson(source)
    }
    // localToken, isCastAvailable and continuousOn are not keys because each is fixed for the
    // lifetime of this instance.
    return remember(
        source,
        ownNowPlaying,
        ownRemotePlayback,
        isLoadingPlayback,
        surfaceOwnerToken,
        ownedCaptions,
        ownedQueueControls,
        isManagedContinuousLesson.value,
        usesRedesign,
    ) {
        buildVideoPlayerModel(
            source = source,
            ownNowPlaying = ownNowPlaying,
            isLoadingPlayback = isLoadingPlayback,
            ownerToken = localToken,
            surfaceOwnerToken = surfaceOwnerToken,
            remotePlayback = ownRemotePlayback,
            isCastAvailable = isCastAvailable,
            isRedesign = continuousOn,
            captions = ownedCaptions,
            queueControls = ownedQueueControls,
            isManagedContinuousLesson = isManagedContinuousLesson.value,
            marksContinuousPlayback = usesRedesign,
        )
    }
}

/**
 * Pure mapping from already-filtered inputs to a model, so it can be called directly without
 * composition. Example: with ownNowPlaying present, ownerToken "a" and surfaceOwnerToken "b", the
 * surface counts as owned elsewhere. If any of the three is null, it does not.
 */
internal fun buildVideoPlayerModel(
    source: VideoPlaybackSource,
    ownNowPlaying: InlineVideoNowPlaying?,
    isLoadingPlayback: Boolean,
    ownerToken: String? = null,
    surfaceOwnerToken: String? = null,
    remotePlayback: InlineVideoRemotePlayback? = null,
    isCastAvailable: Boolean = false,
    receiver: InlineVideoTransportTarget = CastReceiverTransport,
    isRedesign: Boolean = false,
    captions: InlineVideoCaptionsState = InlineVideoCaptionsState(),
    queueControls: QueueControls? = null,
    isManagedContinuousLesson: Boolean = false,
    marksContinuousPlayback: Boolean = true,
): VideoPlayerModel {
    // Another surface currently holds the inline player surface for this source.
    val isSurfaceOwnedElsewhere = ownNowPlaying != null &&
        ownerToken != null &&
        surfaceOwnerToken != null &&
        surfaceOwnerToken != ownerToken
    // Track navigation exists only in redesign mode while this source is playing; queueControls
    // may still be null here.
    val trackNavigation = if (isRedesign && ownNowPlaying != null) {
        TrackNavigation.forPlayback(
            queueControls,
            source.sourceId,
            true,
            PlaybackOrigin.INLINE,
        )
    } else {
        null
    }
    // With no ownNowPlaying, this model reports not playing, 0 ms position and duration, and cast
    // unavailable, and its seek and skip lambdas do nothing. The lambdas capture ownNowPlaying as
    // it was at build time. marksContinuousPlayback needs all three of isRedesign, the caller's
    // flag and the managed-lesson result.
    val localModel = VideoPlayerModel(
        sourceId = source.sourceId,
        posterUrl = source.posterUrl,
        aspectRatio = source.aspectRatio,
        fitsClipShape = source.fitsClipShape,
        state = VideoPlayerState.fromAssetStatus(source.assetStatus),
        isInlineControllerBound = ownNowPlaying != null,
        isPlaying = ownNowPlaying?.isPlaying == true,
        isLoadingPlayback = isLoadingPlayback,
        positionMs = ownNowPlaying?.positionMs ?: 0,
        durationMs = ownNowPlaying?.durationMs ?: 0,
        isCastAvailable = ownNowPlaying != null && isCastAvailable,
        ownerToken = ownerToken,
        surfaceOwnerToken = surfaceOwnerToken,
        togglePlay = {
            InlineVideoCenter.togglePlayPause(source, ownNowPlaying, ownerToken, isSurfaceOwnedElsewhere)
        },
        seekTo = { positionMs -> ownNowPlaying?.let { InlineVideoCenter.seekTo(positionMs, it.sourceId) } },
        skipBackward = { ownNowPlaying?.let { InlineVideoCenter.skipBackward(it.sourceId) } },
        skipForward = { ownNowPlaying?.let { InlineVideoCenter.skipForward(it.sourceId) } },
        showTransportControls = isRedesign,
        captions = captions.takeIf { isRedesign && ownNowPlaying != null } ?: InlineVideoCaptionsState(),
        onCaptionSelected = { InlineVideoCenter.toggleCaptions() },
        queueControls = trackNavigation,
        marksContinuousPlayback = isRedesign && marksContinuousPlayback && isManagedContinuousLesson,
    )
    // The elvis return hands back the local model unchanged when nothing is playing for this
    // source or the transport state is not casting. In the cast copy, captions, queue navigation
    // and the continuous-playback marker are cleared.
    val castTransportState = ownNowPlaying
        ?.let { inlineVideoTransportState(it, remotePlayback) }
        ?.takeIf { it.isCasting }
        ?: return localModel
    // While casting, transport actions are routed to the receiver instead of the local player.
    return localModel.copy(
        isPlaying = castTransportState.isPlaying,
        positionMs = castTransportState.positionMs,
        durationMs = castTransportState.durationMs,
        togglePlay = { castTransportState.playPause(receiver).execute() },
        seekTo = { positionMs -> receiver.seekTo(positionMs) },
        skipBackward = { receiver.seekBack() },
        skipForward = { receiver.seekForward() },
        captions = InlineVideoCaptionsState(),
        queueControls = null,
        marksContinuousPlayback = false,
    )
}
