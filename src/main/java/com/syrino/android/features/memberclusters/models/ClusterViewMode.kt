package com.syrino.android.features.memberclusters.models

/** How a member cluster's members are laid out; the first commit's files only name the type. */
enum class ClusterViewMode
