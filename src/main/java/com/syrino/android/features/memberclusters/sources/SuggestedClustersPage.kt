package com.syrino.android.features.memberclusters.sources

import com.syrino.android.features.memberclusters.models.Cluster

/** One page of the suggested clusters; [endCursor] asks for the next while [hasNextPage]. */
data class SuggestedClustersPage(val clusters: List<Cluster>, val endCursor: String?, val hasNextPage: Boolean)
