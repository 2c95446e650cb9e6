package com.syrino.android.ui.compose.components.attachments

import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.audio.AudioPlaybackSpeed

/** What an audio card shows and does; built by buildAudioPlayerModel. */
data class AudioPlayerModel(
    val title: MNString,
    val sourceId: String,
    val artworkUrl: String?,
    val state: AudioPlayerState,
    val positionMs: Long,
    val durationMs: Long,
    val isPlaying: Boolean,
    val hasNativePlayback: Boolean,
    val isLoadingAudio: Boolean,
    val speed: AudioPlaybackSpeed,
    val uploadProgress: Int,
    val onToggle: () -> Unit,
    val onSkipBack: () -> Unit,
    val onSkipForward: () -> Unit,
    val onSeek: (Float) -> Unit,
    val onSpeedChange: () -> Unit,
    val onRetry: (() -> Unit)?,
    val onRemove: (() -> Unit)?,
    val onCoverArtSettings: (() -> Unit)?,
    val isAuthoring: Boolean,
    val isRedesign: Boolean,
    val isContinuousLesson: Boolean,
)
