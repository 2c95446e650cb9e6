package com.syrino.android.features.memberclusters.sources

import com.apollographql.apollo.api.Optional
import com.syrino.android.app.graphql.GraphQLErrorBoundary
import com.syrino.android.app.graphql.MightyGraphQLClientFactory
import com.syrino.graphql.client.MightyGraphQLClient
import com.syrino.graphql.error.NetworkResult
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.memberclusters.models.Cluster
import com.syrino.graphql.generated.RecentlyViewedClustersQuery
import com.syrino.graphql.generated.SuggestedClustersQuery
import unnamed.GraphQLSuggestedContinuation
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The rows of clusters on the members screen, read from the backend's GraphQL endpoint. */
class GraphQLClusterRowsSource(
    private val client: () -> MightyGraphQLClient = MightyGraphQLClientFactory::create,
) {

    /** The clusters the member looked at last; null when they could not be read. */
    suspend fun fetchRecentlyViewed(): List<Cluster>? {
        val outcome = client().use { it.execute(RecentlyViewedClustersQuery()) }
        val result = GraphQLErrorBoundary(RecentlyViewedClustersQuery.OPERATION_NAME).fold(outcome) { data ->
            data.network.recentlyViewedClusters.nodes.orEmpty().filterNotNull().map(ClusterMapper::toCluster)
        }
        return (result as? SimpleResult.Success)?.data
    }

    /**
     * The page of suggested clusters after the cursor [after] (the first page for null), as a
     * SimpleResult of [SuggestedClustersPage]. Written with its own continuation,
     * [GraphQLSuggestedContinuation], which keeps the client and the error boundary while the query
     * runs and re-enters here (the cursor is then null: it was already sent).
     */
    fun fetchSuggested(after: String?, continuation: Continuation<Any?>): Any? {
        val state = if (continuation is GraphQLSuggestedContinuation && continuation.label and Int.MIN_VALUE != 0) {
            continuation.label -= Int.MIN_VALUE
            continuation
        } else {
            GraphQLSuggestedContinuation(this, continuation)
        }
        when (state.label) {
            0 -> {
                val client = client()
                state.client = client
                state.errorBoundary = GraphQLErrorBoundary(SuggestedClustersQuery.OPERATION_NAME)
                state.label = 1
                val query = SuggestedClustersQuery(PAGE_SIZE, Optional.presentIfNotNull(after))
                val request: suspend () -> Any? = { client.execute(query) }
                val outcome = try {
                    request.startCoroutineUninterceptedOrReturn(state)
                } catch (failure: Throwable) {
                    client.close()
                    throw failure
                }
                if (outcome === COROUTINE_SUSPENDED) return outcome
                state.input = Result.success(outcome)
            }
            1 -> Unit
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val outcome = try {
            (state.input as Result<*>).getOrThrow()
        } finally {
            state.client?.close()
        }
        state.result = outcome
        @Suppress("UNCHECKED_CAST")
        return state.errorBoundary!!.fold(outcome as NetworkResult<SuggestedClustersQuery.Data>) { data ->
            SuggestedClustersPage(
                data.network.suggestedClusters.nodes.map(ClusterMapper::toCluster),
                data.network.suggestedClusters.pageInfo.endCursor,
                data.network.suggestedClusters.pageInfo.hasNextPage,
            )
        }
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
