package com.syrino.android.features.media.inline.cast

import androidx.media3.common.Player
import com.google.android.gms.cast.framework.CastContext
import com.syrino.android.contexts.MBApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

/**
 * Casting of inline video. A receiver session exists only where the Google Cast framework runs;
 * without it no video is cast and [remotePlayback] stays null.
 */
object InlineVideoCast {
    private val mutableRemotePlayback = MutableStateFlow<InlineVideoRemotePlayback?>(null)

    /** The video the receiver plays, or null when nothing is cast. */
    val remotePlayback: StateFlow<InlineVideoRemotePlayback?> = mutableRemotePlayback.asStateFlow()

    /** The receiver's player while a cast session runs. */
    private var receiver: Player? = null

    /** True when the Cast framework is present; it is missing where Google Play services are. */
    fun isCastAvailable(): Boolean =
        try {
            CastContext.getSharedInstance(MBApplication.context)
            true
        } catch (e: Exception) {
            Timber.w(e, "Cast unavailable — Google Play Services missing or outdated")
            false
        }

    /** Runs [action] on the receiver's player, when a session runs. */
    fun onReceiver(action: Player.() -> Unit) {
        receiver?.action()
    }
}
