package com.syrino.android.features.memberclusters.models

/** A member shown in a cluster. */
data class ClusterMember(val id: Long, val name: String, val avatarUrl: String?)
