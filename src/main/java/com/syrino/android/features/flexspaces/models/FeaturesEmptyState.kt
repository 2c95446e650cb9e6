package com.syrino.android.features.flexspaces.models

import com.syrino.android.features.flexspaces.data.SpaceFeatureData

/** Whether a space with [features] shows the "nothing to show" state instead of feature tabs. */
fun showsFeaturesEmptyState(features: List<SpaceFeatureData>): Boolean = features.isEmpty()
