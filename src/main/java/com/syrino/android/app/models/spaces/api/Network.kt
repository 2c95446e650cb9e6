package com.syrino.android.app.models.spaces.api

import com.syrino.android.app.managers.AppSession

/** A community the user belongs to. Only the members the network layer uses are here so far. */
class Network(override val id: Long) : OwnableSpace {

    companion object {
        /** The network the app shows now. */
        @JvmStatic
        fun current(): Network = Network(AppSession.getActiveNetworkId())
    }
}
