/*
 * Forwards each transport command, unchanged, to the cast receiver through
 * InlineVideoCast.onReceiver. The block passed there calls the same command, so these buttons act
 * on the cast device.
 */
package com.syrino.android.features.media.inline

import com.syrino.android.features.media.inline.cast.InlineVideoCast

/** Transport buttons acting on the cast receiver. */
object CastReceiverTransport : InlineVideoTransportTarget {
    override fun play() = InlineVideoCast.onReceiver { play() }

    override fun pause() = InlineVideoCast.onReceiver { pause() }

    override fun seekBack() = InlineVideoCast.onReceiver { seekBack() }

    override fun seekForward() = InlineVideoCast.onReceiver { seekForward() }

    /**
     * The position passes through unchanged, with no clamping here.
     */
    override fun seekTo(positionMs: Long) = InlineVideoCast.onReceiver { seekTo(positionMs) }
}
