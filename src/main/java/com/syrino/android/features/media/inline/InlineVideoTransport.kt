package com.syrino.android.features.media.inline

import com.syrino.android.features.media.inline.cast.InlineVideoRemotePlayback

/** Where transport buttons act: the local player or the cast receiver. */
interface InlineVideoTransportTarget {
    fun play()
    fun pause()
    fun seekBack()
    fun seekForward()
    fun seekTo(positionMs: Long)
}

/** A transport action, run with [execute]. */
fun interface InlineVideoTransportAction {
    fun execute()
}

/** The state the transport shows: the receiver's while this video is cast, else the local player's. */
data class InlineVideoTransportState(
    val isCasting: Boolean,
    val isPlaying: Boolean,
    val positionMs: Long,
    val durationMs: Long,
) {
    /** Pauses [target] when this state is playing, else plays it. */
    fun playPause(target: InlineVideoTransportTarget) = InlineVideoTransportAction {
        if (isPlaying) target.pause() else target.play()
    }
}

/** The transport state of [nowPlaying]: the receiver's while [remotePlayback] is this video. */
fun inlineVideoTransportState(
    nowPlaying: InlineVideoNowPlaying,
    remotePlayback: InlineVideoRemotePlayback?,
): InlineVideoTransportState {
    val remote = remotePlayback?.takeIf { it.sourceId == nowPlaying.sourceId }
    return if (remote != null) {
        InlineVideoTransportState(true, remote.isPlaying, remote.positionMs, remote.durationMs)
    } else {
        InlineVideoTransportState(false, nowPlaying.isPlaying, nowPlaying.positionMs, nowPlaying.durationMs)
    }
}

/** Where the fullscreen buttons act for [state]. */
fun fullscreenTransportTarget(state: InlineVideoTransportState): InlineVideoTransportTarget =
    if (state.isCasting) CastReceiverTransport else InlineVideoCenter
