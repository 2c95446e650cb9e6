/*
 * Checks how NetworkPusherEventListener reacts to a network channel's "updated" event. The first
 * test builds PusherEvent objects from JSON and hands them straight to onEvent on a listener for
 * network 1. It checks that only a payload naming space 1 reloads the network from the StubServer.
 * The second test lets the server's realtime channel send the event to the running app and waits
 * for the current network to change.
 */
package com.syrino.android.features.network

import com.google.gson.JsonObject
import com.pusher.client.channel.PusherEvent
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.awaitMain
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.network.presenters.network.pusher.events.NetworkPusherEventListener
import com.syrino.android.testing.idle
import com.syrino.android.testing.startMainActivity
import com.syrino.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Pusher client delivers a network channel's "updated" event to the listener, which refreshes the network;
 * the running app listens on its current network's channel.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkPusherEventListenerTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own server, stopped
     * in stopServer.
     */
    private val server = StubServer.start()

    @After
    fun stopServer() = server.stop()

    /**
     * Every event is sent on network 1's private channel; only the event name and the data string
     * vary.
     */
    private fun deliver(listener: NetworkPusherEventListener, name: String, data: String) =
        listener.onEvent(PusherEvent(JsonObject().apply {
            addProperty("event", name)
            addProperty("channel", "private-network-1")
            addProperty("data", data)
        }))

    @Test
    fun anUpdatedEventForThisNetworkRefreshesIt() {
        Config.setServerUrl(server.url())
        AppSession.setActiveNetworkId(1)
        AppSession.setUserToken(1, "user-token-ada")
        startMainActivity()
        val network = Network(1)
        val listener = NetworkPusherEventListener(MBApplication.eventBus, MBApplication.scope, network)
        // The name changes on the server first, so a successful refresh can be told apart by its
        // new value.
        server.store().find("networks", "id", 1).addProperty("name", "Makers Guild 2")

        // Neither an event for space 2 nor data that is not JSON loads the network; idle runs any
        // pending work before the null check.
        deliver(listener, "updated", """{"space_id":2}""")
        deliver(listener, "updated", "not json")
        idle()
        assertNull(network.data)

        deliver(listener, "updated", """{"space_id":1}""")
        awaitMain { network.data != null }
        assertEquals("Makers Guild 2", network.data!!.name)
    }

    @Test
    fun theStandInsUpdatedEventRefreshesTheCurrentNetworkOfTheRunningApp() {
        Config.setServerUrl(server.url())
        AppSession.setActiveNetworkId(1)
        AppSession.setUserToken(1, "user-token-ada")
        startMainActivity()
        // Triggering waits until the app has exactly one subscriber on the channel, since an event
        // sent earlier would reach no one.
        awaitMain { server.realtime().subscribers("private-network-1") == 1 }
        server.store().find("networks", "id", 1).addProperty("subtitle", "Now with a workshop")

        server.realtime().trigger("private-network-1", "updated", """{"space_id":1}""")
        awaitMain { Network.current().subtitle == "Now with a workshop" }
    }
}
