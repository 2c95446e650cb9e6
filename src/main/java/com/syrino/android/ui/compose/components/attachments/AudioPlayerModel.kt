/*
 * Builds the display model for an audio card from a playback source and, when that source is the
 * one currently playing, from the live NowPlaying state in AudioCenter. The Composable entry
 * points collect AudioCenter's nowPlaying and loadingSourceId flows and keep only the entry whose
 * sourceId matches the card. Any change in those inputs rebuilds the model through
 * buildAudioPlayerModel. The attachment overload first turns a NativeAudioAttachment into an
 * AudioPlaybackSource and then delegates. Transport callbacks in the model call AudioCenter, so
 * every card drives one shared playback session.
 */
package com.syrino.android.ui.compose.components.attachments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import com.syrino.android.app.models.spaces.TransitionalFeatureFlag
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.extensions.isDarkMode
import com.syrino.android.features.audio.AudioPlaybackSpeed
import com.syrino.android.features.audio.session.AudioCenter
import com.syrino.android.features.audio.session.NowPlaying
import com.syrino.android.features.course.playback.CoursePlaybackController
import com.syrino.android.features.media.attachments.audio.NativeAudioAttachment

/**
 * Turns the clamped percent into a 0..1 fraction for progress bars. For example, a raw progress of
 * 42 gives 0.42, and 150 clamps to 100 and gives 1.0.
 */
val AudioPlayerModel.uploadFraction: Float
    get() = uploadPercent / 100f

/**
 * Clamps raw upload progress so out-of-range values display sensibly. For example, -5 shows as 0.
 */
val AudioPlayerModel.uploadPercent: Int
    get() = uploadProgress.coerceIn(0, 100)

/**
 * Lambda-at-the-edge factory. Reads [NowPlaying] for own-playback rows
 * plus caller-supplied spec fields and constructs a fully-resolved
 * [AudioPlayerModel] suitable for passing to the stateless Composable.
 */
fun buildAudioPlayerModel(
    source: AudioPlaybackSource,
    ownNowPlaying: NowPlaying?,
    isLoadingPlayback: Boolean = false,
    uploadProgress: Int = 0,
    onRetry: (() -> Unit)? = null,
    onRemove: (() -> Unit)? = null,
    onCoverArtSettings: (() -> Unit)? = null,
    isAuthoring: Boolean = false,
    isRedesign: Boolean = false,
    isManagedContinuousLesson: Boolean = false,
    marksContinuousPlayback: Boolean = true,
    isDarkMode: Boolean = false,
): AudioPlayerModel {
    // A non-null ownNowPlaying marks this card as the active source, and the skip, seek and speed
    // callbacks below do nothing unless it is set. rememberAudioPlayerModel passes null unless the
    // sourceId matches.
    val isActive = ownNowPlaying != null
    // When the card is inactive, it shows position 0, not playing and NORMAL speed. The NowPlaying
    // duration is used only when it is positive. For example, a reported duration of 0 falls back
    // to source.durationMs. isContinuousLesson needs all three flags to be true.
    return AudioPlayerModel(
        title = MNString.fromString(source.title),
        sourceId = source.sourceId,
        artworkUrl = source.artworkUrlFor(isDarkMode),
        state = AudioPlayerState.fromAssetStatus(source.assetStatus),
        positionMs = ownNowPlaying?.positionMs ?: 0L,
        durationMs = ownNowPlaying?.durationMs?.takeIf { it > 0L } ?: source.durationMs,
        isPlaying = ownNowPlaying?.isPlaying ?: false,
        hasNativePlayback = isActive,
        isLoadingAudio = isLoadingPlayback,
        speed = ownNowPlaying?.let { AudioPlaybackSpeed.fromSpeed(it.playbackSpeed) } ?: AudioPlaybackSpeed.NORMAL,
        uploadProgress = uploadProgress,
        onToggle = {
            if (!isLoadingPlayback) {
                // An active card pauses or resumes the shared session. An inactive card asks
                // AudioCenter to play this source instead. Both paths are skipped while this
                // source is still loading.
                if (isActive) {
                    AudioCenter.togglePlayPause()
                } else {
                    AudioCenter.play(source)
                }
            }
        },
        onSkipBack = { if (isActive) AudioCenter.skipBackward() },
        onSkipForward = { if (isActive) AudioCenter.skipForward() },
        onSeek = { fraction: Float -> if (isActive) AudioCenter.seekToFraction(fraction) },
        onSpeedChange = { if (isActive) AudioCenter.cycleSpeed() },
        onRetry = onRetry,
        onRemove = onRemove,
        onCoverArtSettings = onCoverArtSettings,
        isAuthoring = isAuthoring,
        isRedesign = isRedesign,
        isContinuousLesson = isRedesign && marksContinuousPlayback && isManagedContinuousLesson,
    )
}

/**
 * Combines the shared audio-playback source with authoring, upload
 * progress, retry, and remove wiring. Observes [AudioCenter.nowPlaying]
 * so play / pause / seek / scrub / speed all update the card live.
 */
@Composable
fun rememberAudioPlayerModel(
    source: AudioPlaybackSource,
    uploadProgress: Int = 0,
    onRetry: (() -> Unit)? = null,
    onRemove: (() -> Unit)? = null,
    onCoverArtSettings: (() -> Unit)? = null,
    isAuthoring: Boolean = false,
    enablesPlaybackChrome: Boolean = true,
): AudioPlayerModel {
    val nowPlaying by AudioCenter.nowPlaying.collectAsState()
    val loadingSourceId by AudioCenter.loadingSourceId.collectAsState()
    val ownNowPlaying = nowPlaying?.takeIf { it.sourceId == source.sourceId }
    // A null loading id never matches, so only the card being loaded shows the spinner.
    val isLoadingAudio = loadingSourceId != null && loadingSourceId == source.sourceId
    // The flag is read once and kept for as long as this call stays in composition. A flag change
    // therefore reaches a shown card only after it leaves composition and returns.
    val isRedesign = remember { Network.current().isFeatureFlagEnabled(TransitionalFeatureFlag.CONTINUOUS_PLAYBACK) }
    val usesChapterPlayback = isRedesign && enablesPlaybackChrome
    // Starts from the controller's current answer and keeps it updated while the source is shown.
    val isContinuousLesson by produceState(
        initialValue = usesChapterPlayback && CoursePlaybackController.managesContinuousLesson(source),
        source,
        usesChapterPlayback,
    ) {
        // The producer sets the value once each time it launches. It relaunches only when source
        // or usesChapterPlayback changes.
        value = usesChapterPlayback && CoursePlaybackController.managesContinuousLesson(source)
    }
    val context = LocalContext.current
    val isDarkMode = context.isDarkMode
    // The keys cover every input that can change. isRedesign is not a key because it is fixed for
    // this composition. While a source plays, each change to its ownNowPlaying rebuilds that
    // card's model, and cards for other sources keep their instance.
    return remember(
        source,
        ownNowPlaying,
        isLoadingAudio,
        isContinuousLesson,
        enablesPlaybackChrome,
        uploadProgress,
        onRetry,
        onRemove,
        onCoverArtSettings,
        isAuthoring,
        isDarkMode,
    ) {
        buildAudioPlayerModel(
            source = source,
            ownNowPlaying = ownNowPlaying,
            isLoadingPlayback = isLoadingAudio,
            uploadProgress = uploadProgress,
            onRetry = onRetry,
            onRemove = onRemove,
            onCoverArtSettings = onCoverArtSettings,
            isAuthoring = isAuthoring,
            isRedesign = isRedesign,
            isManagedContinuousLesson = isContinuousLesson,
            marksContinuousPlayback = enablesPlaybackChrome,
            isDarkMode = isDarkMode,
        )
    }
}

@Composable
fun rememberAudioPlayerModel(
    attachment: NativeAudioAttachment,
    uploadProgress: Int = 0,
    onRetry: (() -> Unit)? = null,
    onRemove: (() -> Unit)? = null,
    onCoverArtSettings: (() -> Unit)? = null,
    isAuthoring: Boolean = false,
): AudioPlayerModel {
    // Keyed on the attachment and each listed field, so a change in any of them rebuilds the
    // source.
    val source = remember(
        attachment,
        attachment.audioId,
        attachment.externalAssetId,
        attachment.assetStatus,
        attachment.name,
        attachment.thumbnailUrl,
        attachment.audioUrl,
        attachment.durationSeconds,
        attachment.postId,
    ) {
        AudioPlaybackSource.fromAttachment(attachment)
    }
    // Delegates with enablesPlaybackChrome left at its default of true, so continuous-lesson
    // marking still depends on the feature flag and the controller.
    return rememberAudioPlayerModel(
        source = source,
        uploadProgress = uploadProgress,
        onRetry = onRetry,
        onRemove = onRemove,
        onCoverArtSettings = onCoverArtSettings,
        isAuthoring = isAuthoring,
    )
}
