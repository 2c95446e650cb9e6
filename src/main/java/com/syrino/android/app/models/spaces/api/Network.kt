package com.syrino.android.app.models.spaces.api

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.TransitionalFeatureFlag
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkData
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.presenters.utils.SubscriptionHandler

/** A community the user belongs to. */
class Network(
    val id: Long,
    val name: String = "",
    val avatarUrl: String? = null,
    override val theme: SpaceTheme = SpaceTheme(),
    /** The keys of the TransitionalFeatureFlags turned on for this network. */
    val featureFlags: Set<String> = emptySet(),
) : OwnableSpace {

    fun isFeatureFlagEnabled(flag: TransitionalFeatureFlag): Boolean = flag.key in featureFlags

    companion object {
        /** The network the app shows now: its saved details, or only its id before they arrive. */
        @JvmStatic
        fun current(): Network {
            val id = AppSession.getActiveNetworkId()
            return AppSession.getSavedNetworks().firstOrNull { it.id == id } ?: Network(id)
        }
    }

    /** What the server last said about this network; null until [refresh] succeeds. */
    var data: NetworkData? = null
        private set

    /** Fetches the network again and keeps the answer in [data]. */
    fun refresh(handler: SubscriptionHandler?, onSuccess: MNAction, onError: MNConsumer<CommandError>) {
        NetworkPresenter.fetchNetwork(handler, id, { data = it; onSuccess.run() }, onError)
    }
}
