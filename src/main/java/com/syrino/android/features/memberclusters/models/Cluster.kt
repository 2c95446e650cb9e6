package com.syrino.android.features.memberclusters.models

/** A group of the network's members the server put together, such as a suggested cluster. */
data class Cluster(val resourceId: ClusterResourceId, val name: String, val members: List<ClusterMember>)
