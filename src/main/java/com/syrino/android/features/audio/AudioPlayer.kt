package com.syrino.android.features.audio

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/** Plays one audio file or URL at a time on a Media3 player, at the saved speed; errors go to [onError]. */
class AudioPlayer(context: Context, private val onError: (String) -> Unit) {

    private val player: ExoPlayer = ExoPlayer.Builder(context).build().apply {
        setPlaybackSpeed(AudioPlaybackSpeed.load().speed)
        addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                onError(error.message ?: error.errorCodeName)
            }
        })
    }

    /** Starts [path] (a file path or URL) from the beginning; false when there is nothing to play. */
    fun play(path: String): Boolean {
        if (path.isBlank()) return false
        player.setMediaItem(MediaItem.fromUri(path))
        player.prepare()
        player.play()
        return true
    }

    fun pause() = player.pause()

    fun resume() = player.play()

    fun stop() = player.stop()

    fun seekTo(positionMs: Long) = player.seekTo(positionMs)

    fun getCurrentPosition(): Long = player.currentPosition

    fun setPlaybackSpeed(speed: Float) = player.setPlaybackSpeed(speed)

    fun release() = player.release()
}
