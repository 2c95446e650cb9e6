package com.syrino.android.app.realtime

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

/** A RealtimeEvent registered on a private channel hears the events the stand-in triggers there. */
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
        awaitMain { server.realtime().subscribers("private-network-1") == 1 }

        server.realtime().trigger("private-network-1", "deleted", "{}")
        server.realtime().trigger("private-network-1", "updated", """{"space_id":1}""")
        awaitMain { heard.isNotEmpty() }

        assertEquals(listOf("""updated {"space_id":1}"""), heard)
    }
}

