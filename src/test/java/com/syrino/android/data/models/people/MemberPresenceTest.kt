package com.syrino.android.data.models.people

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.network.awaitMain
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.testing.startMainActivity
import com.syrino.stub.StubServer
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A space's member avatars from the stand-in, moved up as members come online, changed by membership deltas. */
@RunWith(RobolectricTestRunner::class)
class MemberPresenceTest {

    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start()
        Config.setServerUrl(server.url())
        AppSession.setUserToken(1, "user-token-ada")
        startMainActivity()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun membersComingOnlineMoveFirstAndDeltasAddAndRemoveAvatars() {
        val presence = MemberPresence.createForSpace(200)
        var changes = 0
        presence.dataChangedHandler = MNAction { changes++ }
        var result: PageLoadResult? = null
        MBApplication.scope.launch { result = presence.nextPageLoadStrategy.fetchMore() }
        awaitMain { result != null }
        assertEquals(listOf(10L, 12L, 13L, 16L), presence.map { it.id })

        // Subscribing tells of the signed-in member; then Dev comes online and goes first.
        presence.registerPresenceMonitoring()
        awaitMain { server.realtime().subscribers("presence-network-1") == 1 && changes >= 1 }
        server.realtime().trigger("presence-network-1", "pusher_internal:member_added", """{"user_id":"13","user_info":{}}""")
        awaitMain { presence.first().id == 13L }
        presence.unregisterPresenceMonitoring()

        // Chloe left and Ben joined: Ben is fetched from the server and added last.
        presence.applyMembershipDelta(listOf(11L), listOf(12L))
        awaitMain { presence.size == 4 }
        assertEquals(listOf(13L, 10L, 16L, 11L), presence.map { it.id })
        assertEquals("Ben Ortiz", presence.last().person.fullName)
    }
}
