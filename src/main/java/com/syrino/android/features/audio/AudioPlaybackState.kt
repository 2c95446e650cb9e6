package com.syrino.android.features.audio

/** What a voice note is doing. */
enum class SimplePlaybackState {
    IDLE,
    LOADING,
    PLAYING,
    PAUSED,
    ERROR,
}

/**
 * The playback state of one audio source: positions and duration in ms, download progress in 0..1;
 * [version] grows with every update so that each one reaches collectors.
 */
data class AudioPlaybackState(
    val source: String,
    val isPlaying: Boolean = false,
    val position: Long = 0L,
    val duration: Long = 0L,
    val downloadProgress: Float = 0f,
    val state: SimplePlaybackState = SimplePlaybackState.IDLE,
    val error: AudioError? = null,
    val version: Long = 0L,
)

/** The source the audio player holds now. */
data class CurrentlyPlayingAudio(
    val source: String,
    val positionMs: Long,
    val isPlaying: Boolean,
    val durationMs: Long,
)
