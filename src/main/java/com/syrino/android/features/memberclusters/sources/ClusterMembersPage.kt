package com.syrino.android.features.memberclusters.sources

import com.syrino.android.features.memberclusters.models.ClusterMember

/** One page of a cluster's members, of [totalCount]; [endCursor] asks for the next while [hasNextPage]. */
data class ClusterMembersPage(val members: List<ClusterMember>, val totalCount: Int, val endCursor: String?, val hasNextPage: Boolean)
