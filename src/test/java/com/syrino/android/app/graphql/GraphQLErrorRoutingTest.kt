/*
 * Shows that folding an Unauthorized failure on a background thread does not end the session on
 * that thread. The session expiry runs later on the main thread. There it clears the active
 * network's user token and puts RecoveryFlow.SESSION_EXPIRY on the event bus, which the collector
 * launched first records in flows.
 */
package com.syrino.android.app.graphql

import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.network.awaitMain
import com.syrino.android.contexts.MBApplication
import com.syrino.graphql.error.NetworkError
import com.syrino.graphql.error.NetworkResult
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class GraphQLErrorRoutingTest {

    @Test
    fun anUnauthorizedResultOffTheMainThreadEndsTheSessionOnTheMainThread() {
        val flows = mutableListOf<Any>()
        MBApplication.scope.launch { MBApplication.eventBus.subscribe().collect { flows += it } }
        AppSession.setActiveNetworkId(3)
        AppSession.setUserToken(3, "old")

        thread { GraphQLErrorBoundary("Feed").fold(NetworkResult.Failure(NetworkError.Unauthorized)) { it } }.join()
        // Right after the worker joins, the token is still present, so the expiry did not run
        // synchronously inside fold.
        assertTrue(AppSession.hasUserToken(3))

        awaitMain { RecoveryFlow.SESSION_EXPIRY in flows }
        assertEquals("", AppSession.getUserToken(3))
    }
}
