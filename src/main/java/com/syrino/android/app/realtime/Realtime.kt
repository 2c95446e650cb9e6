package com.syrino.android.app.realtime

import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.util.HttpChannelAuthorizer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.realtime.constants.PusherSubscriptionType
import timber.log.Timber
import java.net.URI
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's Pusher connection to the backend: the host of Config.getServerUrl() on the port after
 * the server's (TLS only for https), its private and presence channels authorised at the server's
 * "pusher/auth" with the session's token (AppSession.getRequestToken). Channels are subscribed
 * when first used; when the server or the token changes, a new connection subscribes them all again.
 */
object Realtime {

    private const val APP_KEY = "syrino"

    private val channels = ConcurrentHashMap<String, RealtimeChannel>()

    private var pusher: Pusher? = null

    /** The server URL and token [pusher] was built with. */
    private var connectedWith: Pair<String, String?>? = null

    /** The headers the auth endpoint is called with: the token, as the app's other requests send it. */
    @JvmStatic
    fun getHeaders(token: String): HashMap<String, String> = hashMapOf("Authorization" to "Bearer $token")

    /** The channel [channelName], subscribed on the current connection; created on first use. */
    @Synchronized
    internal fun channel(channelName: String): RealtimeChannel {
        val client = client()
        return channels.getOrPut(channelName) { RealtimeChannel(channelName).also { subscribe(it, client) } }
    }

    internal fun findChannel(channelName: String): RealtimeChannel? = channels[channelName]

    /** Leaves [channelName] and forgets every listener registered on it. */
    @JvmStatic
    @Synchronized
    fun unregister(channelName: String) {
        channels.remove(channelName) ?: return
        pusher?.unsubscribe(channelName)
    }

    private fun client(): Pusher {
        val url = Config.getServerUrl()
        val token = AppSession.getRequestToken()
        pusher?.let { if (connectedWith == url to token) return it }
        pusher?.disconnect()
        val client = build(url, token)
        pusher = client
        connectedWith = url to token
        channels.values.forEach { subscribe(it, client) }
        client.connect()
        return client
    }

    /** A client for the server at [url]; without a token it can't authorise private channels. */
    private fun build(url: String, token: String?): Pusher {
        val uri = URI(url)
        val tls = uri.scheme == "https"
        val port = (if (uri.port != -1) uri.port else if (tls) 443 else 80) + 1
        val options = PusherOptions().setHost(uri.host).setWsPort(port).setWssPort(port).setUseTLS(tls)
        if (token.isNullOrBlank()) return Pusher(APP_KEY, options)
        val httpAuthorizer = HttpChannelAuthorizer(url + "pusher/auth")
        httpAuthorizer.setHeaders(getHeaders(token))
        return Pusher(APP_KEY, options.setChannelAuthorizer(RealtimeAuthorizer(httpAuthorizer)))
    }

    private fun subscribe(channel: RealtimeChannel, client: Pusher) {
        try {
            val instance = when (channel.subscriptionType) {
                PusherSubscriptionType.PRIVATE ->
                    client.subscribePrivate(channel.channelName, channel, *channel.eventNames)
                PusherSubscriptionType.PRESENCE ->
                    client.subscribePresence(channel.channelName, channel, *channel.eventNames)
            }
            channel.attachChannelInstance(instance)
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "Subscribing failed! Channel: %s", channel.channelName)
        } catch (e: IllegalStateException) {
            Timber.e(e, "Subscribing failed! Channel: %s", channel.channelName)
        }
    }
}
