/*
 * Drives GraphQLErrorBoundary directly with NetworkResult values and records in events which hook
 * it calls. A partial success still maps its data through the lambda and reports its error list. A
 * failure becomes a SimpleResult.Failure whose CommandError code depends on the NetworkError kind,
 * and only some kinds call a hook.
 */
package com.syrino.android.app.graphql

import com.syrino.android.app.network.CommandError
import com.syrino.android.data.constants.ErrorCode
import com.syrino.android.data.result.SimpleResult
import com.syrino.graphql.error.GraphQLError
import com.syrino.graphql.error.NetworkError
import com.syrino.graphql.error.NetworkResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GraphQLErrorBoundaryTest {

    /**
     * An empty Query.Data, needed only to build a PartialSuccess; the mapping lambda ignores it
     * and reads just the error list.
     */
    private object Data : com.apollographql.apollo.api.Query.Data

    private val events = mutableListOf<String>()
    private val boundary = GraphQLErrorBoundary(
        "Feed",
        onUnauthorized = { events += "session expiry" },
        onMaintenance = { events += "maintenance" },
        onMembershipError = { events += "membership" },
        reportPartialErrors = { events += "partial ${it.size}" },
        reportOperationErrors = { events += "errors ${it.size}" },
    )

    /**
     * Folds a failure with an identity mapper and unwraps the CommandError. The cast fails the
     * test if the boundary returned a success.
     */
    private fun fail(error: NetworkError): CommandError =
        (boundary.fold(NetworkResult.Failure(error)) { it } as SimpleResult.Failure).error

    @Test
    fun aPartialSuccessIsReportedAndStillUsed() {
        val errors = listOf(GraphQLError("cover missing", listOf("feed", "0", "cover")))

        val result = boundary.foldWithErrors(NetworkResult.PartialSuccess(Data, errors)) { _, e -> e.size }

        assertEquals(SimpleResult.Success(1), result)
        assertEquals(listOf("partial 1"), events)
    }

    @Test
    fun onlyA503StartsMaintenance() {
        // A 500 maps to RETROFIT_ERROR without calling any hook. The same code with 503 also calls
        // onMaintenance.
        assertEquals(ErrorCode.RETROFIT_ERROR, fail(NetworkError.ServerError(500, "boom")).code)
        assertEquals(emptyList<String>(), events)

        assertEquals(ErrorCode.RETROFIT_ERROR, fail(NetworkError.ServerError(503, "down")).code)
        assertEquals(listOf("maintenance"), events)
    }

    @Test
    fun dataLessErrorsAreReportedAsOperationErrorsAndAnOfflineFailureAsNetworkError() {
        assertEquals(ErrorCode.GENERIC_CLIENT_ERROR, fail(NetworkError.GraphQLErrors(listOf(GraphQLError("no")))).code)
        assertEquals(ErrorCode.NETWORK_ERROR, fail(NetworkError.NetworkUnavailable()).code)
        // Only the GraphQLErrors case reached reportOperationErrors, carrying its one error.
        // NetworkUnavailable called no hook.
        assertEquals(listOf("errors 1"), events)
    }
}
