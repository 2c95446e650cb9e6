/*
 * Plays one audio source at a time for posts and lessons on a lazily built Media3 player and
 * publishes its progress as state flows. `play` sets the source, marks it loading and clears
 * `nowPlaying`. The player's listener clears the loading mark once the player is ready or ended,
 * and `publish` then rebuilds `NowPlaying` from the player. While audio plays, a ticker coroutine
 * republishes every 250 ms. An error drops the source and clears both flows. Pause, toggle, seek
 * and speed calls have no effect when no source is set.
 */
package com.syrino.android.features.audio.session

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.syrino.android.app.analytics.media.PlaybackOrigin
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.audio.AudioControlSignal
import com.syrino.android.features.audio.AudioPlaybackSpeed
import com.syrino.android.ui.compose.components.attachments.AudioPlaybackSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The shared audio session of posts and lessons: one source at a time on one Media3 player.
 * Starting audio here stops voice notes ([AudioControlSignal]).
 */
object AudioCenter {
    private const val SKIP_MS = 10_000L
    private const val TICK_MS = 250L

    /**
     * Null while nothing plays, while a new source loads, and after an error.
     */
    private val mutableNowPlaying = MutableStateFlow<NowPlaying?>(null)
    val nowPlaying: StateFlow<NowPlaying?> = mutableNowPlaying.asStateFlow()

    /**
     * While this matches the current source's id, `publish` emits nothing.
     */
    private val mutableLoadingSourceId = MutableStateFlow<String?>(null)
    val loadingSourceId: StateFlow<String?> = mutableLoadingSourceId.asStateFlow()

    private var source: AudioPlaybackSource? = null
    private var ticker: Job? = null

    private val player: ExoPlayer by lazy {
        ExoPlayer.Builder(MBApplication.context).build().apply {
            addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    // Ready or ended ends loading. Buffering and idle keep the loading mark.
                    if (playbackState == Player.STATE_READY || playbackState == Player.STATE_ENDED) {
                        mutableLoadingSourceId.value = null
                    }
                    publish()
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    publish()
                    // Any old ticker is cancelled first, so at most one runs. When playback stops,
                    // none is left running.
                    ticker?.cancel()
                    if (isPlaying) {
                        ticker = MBApplication.scope.launch {
                            while (true) {
                                delay(TICK_MS)
                                publish()
                            }
                        }
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    Timber.w(error, "AudioCenter: playback failed")
                    mutableLoadingSourceId.value = null
                    // With the source dropped, the control methods do nothing until `play` is
                    // called again.
                    source = null
                    mutableNowPlaying.value = null
                }
            })
        }
    }

    /** Starts [source] from the start, pausing voice notes. */
    fun play(source: AudioPlaybackSource) {
        // Voice-note players are told to stop before this player starts.
        AudioControlSignal.requestStop("AudioCenter playing ${source.sourceId}")
        this.source = source
        // `nowPlaying` is cleared and the loading mark set before the media item changes. This
        // keeps `publish` silent until the listener sees the new item ready or ended.
        mutableNowPlaying.value = null
        mutableLoadingSourceId.value = source.sourceId
        player.setMediaItem(MediaItem.fromUri(source.url))
        player.prepare()
        player.play()
    }

    /** Pauses the session's audio; [origin] is who asked. */
    fun pause(origin: PlaybackOrigin) {
        if (source == null) return
        Timber.d("AudioCenter: pause from $origin")
        player.pause()
        publish()
    }

    fun togglePlayPause() {
        if (source == null) return
        // After the end, a toggle restarts from 0 instead of pausing a finished item.
        if (player.playbackState == Player.STATE_ENDED) {
            player.seekTo(0L)
            player.play()
        } else if (player.playWhenReady) player.pause() else player.play()
        publish()
    }

    /**
     * Example: at 4 s, skipping back asks for -6 s, which `seekTo` clamps to 0.
     */
    fun skipBackward() = seekTo(player.currentPosition - SKIP_MS)

    fun skipForward() = seekTo(player.currentPosition + SKIP_MS)

    /** Seeks to [fraction] of the duration, clamped to 0..1. */
    fun seekToFraction(fraction: Float) {
        seekTo((fraction.coerceIn(0f, 1f) * durationMs()).toLong())
    }

    /** Moves to the next speed, saved for later sessions. */
    fun cycleSpeed() {
        if (source == null) return
        // A speed that is not an entry counts as normal, so the cycle continues at 1.5x. The
        // choice is saved before it is applied.
        val next = AudioPlaybackSpeed.fromSpeed(player.playbackParameters.speed).next()
        AudioPlaybackSpeed.save(next)
        player.setPlaybackSpeed(next.speed)
        publish()
    }

    private fun seekTo(positionMs: Long) {
        if (source == null) return
        val duration = durationMs()
        // With a known duration the target is clamped to 0..duration. With no known duration, only
        // negative targets are raised to 0.
        player.seekTo(if (duration > 0) positionMs.coerceIn(0L, duration) else positionMs.coerceAtLeast(0L))
        publish()
    }

    /**
     * Prefers the player's duration. It falls back to the source's own `durationMs`, then to 0.
     */
    private fun durationMs(): Long =
        player.duration.takeIf { it != C.TIME_UNSET && it > 0 } ?: source?.durationMs ?: 0L

    private fun publish() {
        val current = source ?: return
        if (mutableLoadingSourceId.value == current.sourceId) return
        // `isPlaying` is false once playback has ended, even though `playWhenReady` stays true.
        mutableNowPlaying.value = NowPlaying(
            sourceId = current.sourceId,
            positionMs = player.currentPosition,
            durationMs = durationMs(),
            isPlaying = player.playWhenReady && player.playbackState != Player.STATE_ENDED,
            playbackSpeed = player.playbackParameters.speed,
        )
    }
}
