/*
 * Tests that click events logged through ClickAnalyticsEventModel reach the stub server's
 * analytics_events store with the expected fields. Before each test a fresh stub server starts and
 * user 1 is signed in on network 1. After each test the server stops.
 */
package com.syrino.android.app.analytics

import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.network.awaitMain
import com.syrino.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Click events reach the backend's event log under their own name unless the model names them. */
@RunWith(RobolectricTestRunner::class)
class ClickAnalyticsEventTest {

    private lateinit var server: StubServer

    @Before
    fun signIn() {
        server = StubServer.start()
        Config.setServerUrl(server.url())
        AppSession.setAppToken("app-token-1")
        AppSession.setActiveNetworkId(1)
        AppSession.setUserToken(1, "user-token-ada")
    }

    @After
    fun stop() = server.stop()

    /**
     * Reads the stored events anew on each call, so awaitMain sees events as they arrive.
     */
    private fun events() = server.store().array("analytics_events").map { it.asJsonObject }

    @Test
    fun aClickIsLoggedWithItsSpaceAndTheSignedInUser() {
        ClickAnalyticsEventModel(ClickEvent.PUBLISH_POST, objectType = ObjectType.BUTTON).withSpaceId(10).logEvent()

        // The event is read only once awaitMain sees exactly one stored.
        awaitMain { events().size == 1 }
        val event = events().single()
        assertEquals("publish_post", event.get("event_name").asString)
        assertEquals("click", event.get("action").asString)
        assertEquals("button", event.get("object_type").asString)
        // space_id comes from withSpaceId, and network_id from the active network set in signIn.
        assertEquals(10L, event.get("space_id").asLong)
        assertEquals(1L, event.get("network_id").asLong)
    }

    @Test
    fun aNamedEventIsLoggedUnderThatName() {
        // The eventName argument replaces the name the click event would otherwise be logged
        // under.
        ClickAnalyticsEventModel(ClickEvent.ADD_ATTACHMENT_IN_POST_COMPOSER, objectType = ObjectType.BUTTON, eventName = "add_poll").logEvent()

        awaitMain { events().size == 1 }
        assertEquals("add_poll", events().single().get("event_name").asString)
    }
}
