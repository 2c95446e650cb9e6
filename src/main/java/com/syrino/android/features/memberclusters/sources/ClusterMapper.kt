/*
 * Converts the cluster nodes of four GraphQL answers into the app's Cluster, keeping each one's
 * resource id, name and members. Every member is built by the same rule: the id goes through
 * toLong() and an empty avatar URL becomes null. That rule is written out in four places, so a
 * change to it must be made in all of them.
 */
package com.syrino.android.features.memberclusters.sources

import com.syrino.android.features.memberclusters.models.Cluster
import com.syrino.android.features.memberclusters.models.ClusterMember
import com.syrino.android.features.memberclusters.models.ClusterResourceId
import com.syrino.graphql.generated.ClusterQuery
import com.syrino.graphql.generated.MarkClusterViewedMutation
import com.syrino.graphql.generated.RecentlyViewedClustersQuery
import com.syrino.graphql.generated.SuggestedClustersQuery
import com.syrino.graphql.generated.fragment.ClusterMemberCore

/** Maps the clusters of the GraphQL answers to the app's [Cluster]. */
object ClusterMapper {

    fun toCluster(node: SuggestedClustersQuery.Node): Cluster = Cluster(
        ClusterResourceId(node.resourceId),
        node.name,
        node.members.map { ClusterMember(it.id.toLong(), it.name, it.avatarUrl?.takeIf(String::isNotEmpty)) },
    )

    fun toCluster(node: RecentlyViewedClustersQuery.Node): Cluster = Cluster(
        ClusterResourceId(node.resourceId),
        node.name,
        node.members.map { ClusterMember(it.id.toLong(), it.name, it.avatarUrl?.takeIf(String::isNotEmpty)) },
    )

    fun toCluster(node: MarkClusterViewedMutation.Cluster): Cluster = Cluster(
        ClusterResourceId(node.resourceId),
        node.name,
        node.members.map { ClusterMember(it.id.toLong(), it.name, it.avatarUrl?.takeIf(String::isNotEmpty)) },
    )

    /**
     * This answer is the only one whose members are typed as the shared ClusterMemberCore
     * fragment, so it is the only one that can go through toMembers; the other three node types
     * each need their own lambda.
     */
    fun toCluster(cluster: ClusterQuery.Cluster): Cluster = Cluster(ClusterResourceId(cluster.resourceId), cluster.name, toMembers(cluster.members))

    /**
     * An avatar URL of "" becomes null, a null stays null, and one made only of spaces is kept as
     * it is.
     */
    fun toMembers(members: List<ClusterMemberCore>): List<ClusterMember> =
        members.map { ClusterMember(it.id.toLong(), it.name, it.avatarUrl?.takeIf(String::isNotEmpty)) }
}
