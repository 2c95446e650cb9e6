/*
 * Drives NetworkPresenter.markMessagesRead against a local StubServer under Robolectric and checks
 * what reaches the callbacks and what the server then holds. Each test starts a fresh server,
 * points Config at its URL and signs network 1 in with a user token before any call. markRead
 * collects the success or error callback into shared lists, then spins the main looper until one
 * callback has fired, so assertions run only after the response is delivered. The cases cover a
 * stored update, a 404 turned into a CommandError, a refused token ending the session, and
 * maintenance mode answering 503.
 */
package com.syrino.android.app.network

import com.syrino.android.app.graphql.RecoveryFlow
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.constants.ErrorCode
import com.syrino.stub.StubServer
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Requests go from NetworkPresenter to the stand-in backend and back. */
@RunWith(RobolectricTestRunner::class)
class NetworkPresenterServerTest {

    private lateinit var server: StubServer
    /**
     * Filled by the success callback; single() in the tests fails if a call delivers more than
     * once or delivers on the wrong path.
     */
    private val results = mutableListOf<ConversationReadData>()
    private val errors = mutableListOf<CommandError>()

    @Before
    fun startServer() {
        server = StubServer.start()
        Config.setServerUrl(server.url())
        AppSession.setActiveNetworkId(1)
        AppSession.setUserToken(1, "user-token-ada")
    }

    @After
    fun stopServer() = server.stop()

    private fun markRead(conversationId: Long) {
        NetworkPresenter.markMessagesRead(TestHandler(), conversationId, { results += it }, { errors += it })
        // The wait ends once the combined count reaches one, whichever path answered; each test
        // then asserts which list got the entry.
        awaitMain { results.size + errors.size == 1 }
    }

    @Test
    fun markingReadChangesTheStoredConversation() {
        markRead(100)

        assertEquals(0, results.single().unreadMessageCount)
        assertEquals(0, server.store().find("conversations", "id", 100).get("unread_message_count").asInt)
    }

    @Test
    fun aMissingConversationReachesTheCallerAsCommandError() {
        markRead(999)

        assertEquals(404, errors.single().status)
        assertEquals("This conversation no longer exists.", errors.single().message)
        assertEquals(ErrorCode.RETROFIT_ERROR, errors.single().code)
    }

    @Test
    fun aRefusedTokenEndsTheSession() {
        // Replaces the token set in startServer with one the server refuses.
        AppSession.setUserToken(1, "expired-token")

        markRead(100)

        assertEquals(ErrorCode.AUTHENTICATION_FAIL, errors.single().code)
        // Removing the token is awaited on its own, since it need not have happened yet when the
        // error callback fires.
        awaitMain { !AppSession.hasUserToken(1) }
    }

    @Test
    fun maintenanceAnswers503AndStartsTheMaintenanceFlow() {
        val flows = mutableListOf<Any>()
        // Subscribes before maintenance is switched on and before the call, so events published by
        // the call are collected.
        MBApplication.scope.launch { MBApplication.eventBus.subscribe().collect { flows += it } }
        server.store().setMaintenance(true)

        markRead(100)

        assertEquals(503, errors.single().status)
        awaitMain { RecoveryFlow.MAINTENANCE in flows }
        // Checked only after the maintenance flow has arrived, so a 503 must not also start the
        // session-expiry flow.
        assertFalse(RecoveryFlow.SESSION_EXPIRY in flows)
    }
}
