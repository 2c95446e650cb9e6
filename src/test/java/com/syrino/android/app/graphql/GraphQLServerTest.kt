/*
 * Runs NetworkNameQuery end to end against StubServer. Before each test, its URL is written into
 * Config along with app and user tokens for network 1. Each test changes one session or server
 * condition. It then checks both the code of the SimpleResult that the boundary returns and which
 * routing hook was recorded in routed. The two report hooks are left empty.
 */
package com.syrino.android.app.graphql

import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.data.constants.ErrorCode
import com.syrino.android.data.result.SimpleResult
import com.syrino.stub.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** GraphQL operations go to the stand-in backend and their outcome is folded by GraphQLErrorBoundary. */
@RunWith(RobolectricTestRunner::class)
class GraphQLServerTest {

    private lateinit var server: StubServer
    private val routed = mutableListOf<String>()
    private val boundary = GraphQLErrorBoundary(
        "NetworkName",
        onUnauthorized = { routed += "session expiry" },
        onMaintenance = { routed += "maintenance" },
        onMembershipError = { routed += "membership" },
        reportPartialErrors = { },
        reportOperationErrors = { },
    )

    @Before
    fun startServer() {
        server = StubServer.start()
        Config.setServerUrl(server.url())
        AppSession.setAppToken("app-token-1")
        AppSession.setActiveNetworkId(1)
        // The user token decides the server's answer: switching it in a later test turns the data
        // response into a membership error.
        AppSession.setUserToken(1, "user-token-ada")
    }

    @After
    fun stopServer() = server.stop()

    private fun fetchName() = runBlocking {
        // A fresh client is made for each call and closed by use after the fold, so no client
        // state carries over between calls.
        MightyGraphQLClientFactory.create().use { client ->
            boundary.fold(client.execute(NetworkNameQuery())) { it.name }
        }
    }

    @Test
    fun aQueryReturnsTheStoredData() {
        assertEquals(SimpleResult.Success("Makers Guild"), fetchName())
        assertEquals(emptyList<String>(), routed)
    }

    @Test
    fun onlyTheAppTokenRoutesToSessionExpiry() {
        // After expiry, network 1 has no user token left, as GraphQLTokenProviderTest shows. The
        // result is AUTHENTICATION_FAIL, and the session-expiry hook is called.
        AppSession.expireUserSession(1)

        val result = fetchName() as SimpleResult.Failure

        assertEquals(ErrorCode.AUTHENTICATION_FAIL, result.error.code)
        assertEquals(listOf("session expiry"), routed)
    }

    @Test
    fun aPendingMembershipRoutesToMembershipResolution() {
        AppSession.setUserToken(1, "user-token-ben")

        assertEquals(ErrorCode.GENERIC_CLIENT_ERROR, (fetchName() as SimpleResult.Failure).error.code)
        assertEquals(listOf("membership"), routed)
    }

    @Test
    fun maintenanceRoutesToMaintenance() {
        // Server maintenance surfaces as RETROFIT_ERROR with the maintenance hook, the same
        // pairing GraphQLErrorBoundaryTest gets for a 503.
        server.store().setMaintenance(true)

        assertEquals(ErrorCode.RETROFIT_ERROR, (fetchName() as SimpleResult.Failure).error.code)
        assertEquals(listOf("maintenance"), routed)
    }
}
