/*
 * Maps one argument to a result chosen by the kind byte fixed at construction, after casting the
 * argument to the type that kind expects. Kinds 11 to 21 turn GraphQL query and mutation data into
 * cluster and cohost models. Kinds 8 and 9 refresh feed UI state from the current network, kind 10
 * notifies snapshot write observers, and kind 22 records errors. The remaining kinds forward to
 * Intercom SDK functions. An argument of the wrong type for its kind throws on the cast.
 */
package unnamed

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.runtime.snapshots.globalWriteObservers
import androidx.compose.runtime.snapshots.lock
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry

import com.syrino.android.app.graphql.GraphQLTelemetry
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.features.feed.compose.screens.globalfeed.GlobalFeedUiState
import com.syrino.android.features.memberclusters.models.ClusterCreateResult
import com.syrino.android.features.memberclusters.models.ClusterRefineResult
import com.syrino.android.features.memberclusters.models.ClusterResourceId
import com.syrino.android.features.memberclusters.sources.ClusterMapper
import com.syrino.android.features.memberclusters.sources.CohostMapper
import com.syrino.android.features.memberclusters.sources.GraphQLClusterRowsSource
import com.syrino.android.features.memberclusters.sources.GraphQLClusterSource
import com.syrino.android.features.memberclusters.sources.SuggestedClustersPage
import com.syrino.graphql.error.GraphQLError
import com.syrino.graphql.generated.ClusterGroupingsQuery
import com.syrino.graphql.generated.CreateClusterMutation
import com.syrino.graphql.generated.CreatePinMutation
import com.syrino.graphql.generated.DeletePinMutation
import com.syrino.graphql.generated.FeaturedMembersPinsQuery
import com.syrino.graphql.generated.MemberRefinementsQuery
import com.syrino.graphql.generated.PersonalClustersQuery
import com.syrino.graphql.generated.RecentlyViewedClustersQuery
import com.syrino.graphql.generated.RefineClusterMutation
import com.syrino.graphql.generated.SearchClusterSetMutation
import com.syrino.graphql.generated.SuggestedClustersQuery

/**
 * Single-argument function whose behaviour is picked by [kind]; most kinds map
 * GraphQL query or mutation data to the app's models.
 */
class GraphQLResultMapper(val kind: Byte) : Function1<Any?, Any?> {

    /**
     * The owner argument is discarded and only kind is kept, so two mappers with the same kind
     * behave alike.
     */
    constructor(owner: Any?, kind: Byte) : this(kind)

    override fun invoke(p1: Any?): Any? {
        when (kind.toInt()) {
            // Kinds 0 to 7 only cast the argument and return Unit. A null or a value of another
            // type makes the cast throw; any other value has no effect.
            0 -> {
                p1 as String
                return Unit
            }
            1 -> {
                p1 as String
                return Unit
            }
            2 -> {
                p1 as String
                return Unit
            }
            3 -> {
                p1 as Long
                return Unit
            }
            4 -> {
                p1 as Long
                return Unit
            }
            5 -> {
                p1 as String
                return Unit
            }
            6 -> {
                p1 as String
                return Unit
            }
            7 -> {
                p1 as String
                return Unit
            }
            8 -> {
                // Returns a new state instead of changing the old one. Only showLiveThreadFab
                // changes, set from whether the current user can go live on Network.current().
                val ui = p1 as GlobalFeedUiState
                return ui.copy(
                    showLiveThreadFab = Network.current().canCurrentUserGoLive
                )
            }
            9 -> {
                val ui = p1 as GlobalFeedUiState
                // Works like kind 8, but refreshes showInviteFab from the current network's invite
                // permission.
                return ui.copy(
                    showInviteFab = Network.current().canInvite()
                )
            }
            10 -> {
                // Notifies every global write observer under the snapshot lock
                synchronized(lock) {
                    val list = globalWriteObservers
                    // Each list element is cast to a one-argument function and called with p1, in
                    // list order, while the lock is still held.
                    val size = list.size
                    for (i in 0..<size) {
                        (list[i] as Function1<Any?, Any?>)(p1)
                    }
                }
                return Unit
            }
            11 -> {
                val data = p1 as FeaturedMembersPinsQuery.Data
                // Each pin is unwrapped to its featuredMembersPinCore before ClusterMapper builds
                // the featured items.
                val pins = data.network.pins.map { it.featuredMembersPinCore }
                return ClusterMapper.toFeaturedItems(pins)
            }
            12 -> {
                val data = p1 as PersonalClustersQuery.Data
                // Every node is mapped. Unlike kind 15, no null filtering is done here.
                return data.network.personalClusters.nodes.map { ClusterMapper.toCluster(it) }
            }
            13 -> {
                val data = p1 as CreatePinMutation.Data
                // A null createPin payload leaves both errors and pins null, and combinePins
                // receives them as they are.
                val pins = data.createPin?.pins?.map { it.featuredMembersPinCore }
                return GraphQLClusterRowsSource.combinePins(data.createPin?.errors, pins)
            }
            14 -> {
                val data = p1 as DeletePinMutation.Data
                // Does the same as kind 13, but for the deletePin payload.
                val pins = data.deletePin?.pins?.map { it.featuredMembersPinCore }
                return GraphQLClusterRowsSource.combinePins(data.deletePin?.errors, pins)
            }
            15 -> {
                val data = p1 as RecentlyViewedClustersQuery.Data
                // A missing node list becomes empty and null nodes are dropped; for example, nodes
                // [a, null, b] yield two clusters.
                val clusters = data.network.recentlyViewedClusters.nodes
                    .orEmpty()
                    .filterNotNull()
                    .map { ClusterMapper.toCluster(it) }
                return clusters
            }
            16 -> {
                val data = p1 as SuggestedClustersQuery.Data
                // The page pairs the mapped nodes with endCursor and hasNextPage from the same
                // pageInfo.
                val page = SuggestedClustersPage(
                    data.network.suggestedClusters.nodes.map { ClusterMapper.toCluster(it) },
                    data.network.suggestedClusters.pageInfo.endCursor,
                    data.network.suggestedClusters.pageInfo.hasNextPage,
                )
                return page
            }
            17 -> {
                val data = p1 as ClusterGroupingsQuery.Data
                // A missing network, cluster or groupings list becomes an empty list, so
                // toGroupings never receives null here.
                val groupings = (data.network?.cluster?.groupings
                    ?: emptyList<ClusterGroupingsQuery.Grouping>())
                    .map(ClusterGroupingsQuery.Grouping::clusterGroupingCore)
                return ClusterMapper.toGroupings(groupings)
            }
            18 -> {
                val data = p1 as RefineClusterMutation.Data
                val payload = data.refineCluster

                val populatedCluster = payload?.cluster
                // A returned cluster takes precedence over any error code or messages in the same
                // payload.
                if (populatedCluster != null) {
                    return ClusterRefineResult.Refined(ClusterMapper.toCluster(populatedCluster))
                }

                val rawErrorCode = payload?.errorCode
                // Uppercasing makes the lookup case-insensitive. For example, 'not_found' and
                // 'NOT_FOUND' both match if refineErrorCodes holds 'NOT_FOUND'.
                val normalizedErrorCode = rawErrorCode?.uppercase()

                val isKnownDomainError =
                    normalizedErrorCode in GraphQLClusterSource.refineErrorCodes

                // A code outside refineErrorCodes is treated as unavailability rather than
                // rejection, and the payload's messages are dropped.
                if (!isKnownDomainError) {
                    return ClusterRefineResult.Unavailable
                }

                // Blank messages are skipped. If no non-blank message remains, Rejected carries
                // null.
                val firstError = payload?.errors
                    ?.firstOrNull { it.isNotBlank() }

                return ClusterRefineResult.Rejected(firstError)
            }
            19 -> {
                val data = p1 as CreateClusterMutation.Data
                val payload = data.createCluster
                val populatedCluster = payload?.cluster
                if (populatedCluster != null) {
                    // Only the created cluster's resourceId is kept, wrapped in ClusterResourceId.
                    return ClusterCreateResult.Created(ClusterResourceId(populatedCluster.resourceId))
                }

                val rawErrorCode = payload?.errorCode
                val normalizedErrorCode = rawErrorCode?.uppercase()

                // Follows the same decision as kind 18, but checks createErrorCodes. A known code
                // gives Declined with the first non-blank message; any other code gives
                // Unavailable.
                val isKnownDomainError =
                    normalizedErrorCode in GraphQLClusterSource.createErrorCodes

                if (!isKnownDomainError) {
                    return ClusterCreateResult.Unavailable
                }

                val firstError = payload?.errors
                    ?.firstOrNull { it.isNotBlank() }

                return ClusterCreateResult.Declined(firstError)
            }
            20 -> {
                val data = p1 as SearchClusterSetMutation.Data
                // The searchClusterSet payload is passed unchanged to CohostMapper.toSearchResult.
                return CohostMapper.toSearchResult(data.searchClusterSet)
            }
            21 -> {
                val data = p1 as MemberRefinementsQuery.Data
                // Returns null without calling the mapper when network or memberRefinements is
                // missing.
                return data.network?.memberRefinements?.let { CohostMapper.toSuggestions(it) }
            }
            22 -> {
                val errors = p1 as List<GraphQLError>
                // Only the error messages are recorded; the error objects themselves are not
                // passed on.
                GraphQLTelemetry.recordFeedPartialErrors(errors.map { it.message })
                return Unit
            }
            23 -> {
                // Kinds 23 to 28 cast the argument and return whatever the called Intercom SDK
                // function returns.
                return io.intercom.android.sdk.m5.helpcenter.ui.a(p1 as String)
            }
            24 -> {
                return io.intercom.android.sdk.m5.navigation.d(p1 as NavArgumentBuilder)
            }
            25 -> {
                return io.intercom.android.sdk.m5.navigation.b(p1 as NavArgumentBuilder)
            }
            26 -> {
                return io.intercom.android.sdk.m5.navigation.f(p1 as AnimatedContentTransitionScope<NavBackStackEntry>)
            }
            27 -> {
                return io.intercom.android.sdk.m5.navigation.c(p1 as AnimatedContentTransitionScope<NavBackStackEntry>)
            }
            28 -> {
                return io.intercom.android.sdk.m5.navigation.e(p1 as AnimatedContentTransitionScope<NavBackStackEntry>)
            }
            else -> {
                // Every kind not matched above ends up here, including values above 28 and
                // negative byte values.
                return io.intercom.android.sdk.m5.navigation.a(p1 as AnimatedContentTransitionScope<NavBackStackEntry>)
            }
        }
    }
}
