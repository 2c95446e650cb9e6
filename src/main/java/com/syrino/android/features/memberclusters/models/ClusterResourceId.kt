package com.syrino.android.features.memberclusters.models

/** The server's id of a member cluster. */
@JvmInline
value class ClusterResourceId(val value: String)
