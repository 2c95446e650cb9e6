package com.syrino.android.app.models.spaces.api

import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.TransitionalFeatureFlag

/** A community the user belongs to. Only the members the network layer uses are here so far. */
class Network(val id: Long) {

    // Media: the feature flags the players read.
    /** Whether this network has [flag] on; no network settings carry flags in this build yet, so none is. */
    fun isFeatureFlagEnabled(flag: TransitionalFeatureFlag): Boolean = false

    companion object {
        /** The network the app shows now. */
        @JvmStatic
        fun current(): Network = Network(AppSession.getActiveNetworkId())
    }
}
