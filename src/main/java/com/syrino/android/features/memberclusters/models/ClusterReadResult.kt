package com.syrino.android.features.memberclusters.models

/** What reading a member cluster, or a page of its members, gave. */
sealed interface ClusterReadResult {
    data class Loaded<T>(val value: T) : ClusterReadResult

    /** The network has no such cluster. */
    data object NotFound : ClusterReadResult

    /** The server answered with errors instead of the cluster. */
    data object Unavailable : ClusterReadResult
}
