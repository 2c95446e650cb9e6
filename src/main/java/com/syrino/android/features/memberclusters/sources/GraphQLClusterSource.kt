package com.syrino.android.features.memberclusters.sources

import com.apollographql.apollo.api.Optional
import com.syrino.android.app.graphql.GraphQLErrorBoundary
import com.syrino.android.app.graphql.MightyGraphQLClientFactory
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.memberclusters.models.ClusterReadResult
import com.syrino.android.features.memberclusters.models.ClusterResourceId
import com.syrino.graphql.client.MightyGraphQLClient
import com.syrino.graphql.error.GraphQLError
import com.syrino.graphql.generated.ClusterMembersQuery
import com.syrino.graphql.generated.ClusterQuery
import unnamed.MultiCaseLambda

/** One member cluster and its members, read from the backend's GraphQL endpoint. */
class GraphQLClusterSource(
    private val client: () -> MightyGraphQLClient = MightyGraphQLClientFactory::create,
) {

    /** The cluster [resourceId] with its members: [ClusterReadResult.Loaded] with the [com.syrino.android.features.memberclusters.models.Cluster]. */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchCluster(resourceId: ClusterResourceId): SimpleResult<ClusterReadResult, CommandError> {
        val outcome = client().use { it.execute(ClusterQuery(resourceId.value)) }
        return GraphQLErrorBoundary(ClusterQuery.OPERATION_NAME)
            .foldWithErrors(outcome, MultiCaseLambda(this, 28) as (ClusterQuery.Data, List<GraphQLError>) -> ClusterReadResult)
    }

    /** The page of the cluster's members after [after] (the first for null): [ClusterReadResult.Loaded] with a [ClusterMembersPage]. */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchMembers(resourceId: ClusterResourceId, after: String?): SimpleResult<ClusterReadResult, CommandError> {
        val outcome = client().use { it.execute(ClusterMembersQuery(resourceId.value, PAGE_SIZE, Optional.presentIfNotNull(after))) }
        return GraphQLErrorBoundary(ClusterMembersQuery.OPERATION_NAME)
            .foldWithErrors(outcome, MultiCaseLambda(this, 27) as (ClusterMembersQuery.Data, List<GraphQLError>) -> ClusterReadResult)
    }

    companion object {
        const val PAGE_SIZE = 20

        /** What a read gives when the answer holds no cluster: not found, or unavailable when it came with [errors]. */
        fun fallbackResult(errors: List<*>): ClusterReadResult =
            if (errors.isEmpty()) ClusterReadResult.NotFound else ClusterReadResult.Unavailable
    }
}
