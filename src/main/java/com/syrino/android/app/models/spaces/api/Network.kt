package com.syrino.android.app.models.spaces.api

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkData
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.presenters.utils.SubscriptionHandler

/** A community the user belongs to. Only the members the network layer uses are here so far. */
class Network(override val id: Long) : OwnableSpace, Space {

    companion object {
        /** The network the app shows now. */
        @JvmStatic
        fun current(): Network = Network(AppSession.getActiveNetworkId())
    }

    /** What the server last said about this network; null until [refresh] succeeds. */
    var data: NetworkData? = null
        private set

    // search: the name shown in the search hint and space filter; empty until [refresh] succeeds
    override val name: String
        get() = data?.name ?: ""

    /** Fetches the network again and keeps the answer in [data]. */
    fun refresh(handler: SubscriptionHandler?, onSuccess: MNAction, onError: MNConsumer<CommandError>) {
        NetworkPresenter.fetchNetwork(handler, id, { data = it; onSuccess.run() }, onError)
    }
}
