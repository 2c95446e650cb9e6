/*
 * Exercises realtime subscriptions against the StubServer's realtime endpoint: RealtimeSession
 * registering private-channel listeners, and Presence callbacks. setUp points Config at a fresh
 * server and signs network 1 in before each test. Tests wait on the server's subscriber count
 * before triggering anything, because an event sent before the subscription is live reaches no
 * one. The token test registers the same listener twice, first with no credentials and then with a
 * user token, and expects exactly one subscriber. The presence test expects the channel to empty
 * once its only callback is removed.
 */
package com.syrino.android.app.realtime

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.network.awaitMain
import com.syrino.android.data.json.PresenceData
import com.syrino.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A RealtimeEvent registered on a private channel hears the events the stand-in triggers there;
 * presence callbacks hear who is online in the network.
 */
@RunWith(RobolectricTestRunner::class)
class RealtimeTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start()
        Config.setServerUrl(server.url())
        AppSession.setActiveNetworkId(1L)
        AppSession.setUserToken(1L, "user-token-ada")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun aListenerHearsTheEventsTheServerSendsOnItsPrivateChannel() {
        val heard = mutableListOf<String>()
        val event = object : RealtimeEvent() {
            override fun getEvents() = arrayOf("updated")
            override fun parseAndProcess(eventName: String, json: String) {
                heard += "$eventName $json"
            }
        }
        RealtimeSession.registerPrivateEventListener("private-network-1", event)
        // Triggering before the server counts this subscriber would send both events to nobody.
        awaitMain { server.realtime().subscribers("private-network-1") == 1 }

        // The name deleted is not among getEvents, so only the second trigger may reach
        // parseAndProcess; the one-entry list asserted below checks that filter.
        server.realtime().trigger("private-network-1", "deleted", "{}")
        server.realtime().trigger("private-network-1", "updated", """{"space_id":1}""")
        awaitMain { heard.isNotEmpty() }

        assertEquals(listOf("""updated {"space_id":1}"""), heard)
    }

    @Test
    fun aPrivateChannelAskedForWithoutATokenIsSubscribedOnceOneComes() {
        // Clears the app token and expires the network 1 user session, so the first registration
        // has no credential to subscribe with.
        AppSession.setAppToken("")
        AppSession.expireUserSession(1L)
        val event = object : RealtimeEvent() {
            override fun getEvents() = arrayOf("updated")
            override fun parseAndProcess(eventName: String, json: String) {}
        }
        RealtimeSession.registerPrivateEventListener("private-network-1", event)
        AppSession.setUserToken(1L, "user-token-ada")
        // The repeated registration, now with a token, must end with one subscriber, not two.
        RealtimeSession.registerPrivateEventListener("private-network-1", event)
        awaitMain { server.realtime().subscribers("private-network-1") == 1 }
        // Unregisters the channel so the subscription does not stay open.
        Realtime.unregister("private-network-1")
    }

    @Test
    fun presenceCallbacksHearTheMembersOnlineInTheNetwork() {
        val heard = mutableListOf<PresenceData>()
        val callback = MNConsumer<PresenceData> { heard += it }
        Presence.registerCallback(callback)
        awaitMain { heard.isNotEmpty() }
        // With its only callback gone, the presence channel is expected to drop to zero
        // subscribers on the server.
        Presence.unregisterCallback(callback)

        // The stub reports member 10 as online.
        assertEquals(listOf(PresenceData(10L, true)), heard)
        awaitMain { server.realtime().subscribers("presence-network-1") == 0 }
    }
}
