package com.syrino.android.app.realtime

import com.pusher.client.AuthorizationFailureException
import com.pusher.client.ChannelAuthorizer
import com.pusher.client.util.HttpChannelAuthorizer
import timber.log.Timber

/**
 * Authorises the app's private and presence channels through the backend's auth endpoint
 * ([httpAuthorizer]); a refusal is logged before it reaches the channel.
 */
class RealtimeAuthorizer(private val httpAuthorizer: HttpChannelAuthorizer) : ChannelAuthorizer {

    override fun authorize(channelName: String, socketId: String): String =
        try {
            httpAuthorizer.authorize(channelName, socketId)
        } catch (e: AuthorizationFailureException) {
            Timber.w(e, "Realtime channel %s not authorised", channelName)
            throw e
        }
}
