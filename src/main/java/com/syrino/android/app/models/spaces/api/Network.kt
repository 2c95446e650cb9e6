package com.syrino.android.app.models.spaces.api

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkData
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.network.NetworkSettingsData
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.spaces.FeatureFlag
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.presenters.utils.SubscriptionHandler
import java.util.concurrent.ConcurrentHashMap

/** A community the user belongs to. Only the members the network layer uses are here so far. */
class Network(val id: Long) {

    companion object {
        /** The network the app shows now. */
        @JvmStatic
        fun current(): Network = Network(AppSession.getActiveNetworkId())

        // settings: the last answers about each network, which every Network of that id reads
        private val lastData = ConcurrentHashMap<Long, NetworkData>()
        private val lastSettings = ConcurrentHashMap<Long, NetworkSettingsData>()
    }

    /** What the server last said about this network; null until [refresh] succeeds. */
    var data: NetworkData? = null
        private set

    /** Fetches the network again and keeps the answer in [data]. */
    fun refresh(handler: SubscriptionHandler?, onSuccess: MNAction, onError: MNConsumer<CommandError>) {
        NetworkPresenter.fetchNetwork(handler, id, { data = it; lastData[id] = it; onSuccess.run() }, onError)
    }

    // settings: what the settings screens show and check, from the last network and settings answers
    private val known: NetworkData? get() = data ?: lastData[id]
    private val settings: NetworkSettingsData get() = lastSettings[id] ?: NetworkSettingsData()

    val name: String get() = known?.name.orEmpty()

    val subtitle: String get() = known?.subtitle.orEmpty()

    val avatarUrl: MNString get() = MNString.fromString(settings.avatarUrl)

    /** The network's colour; the app's own theme colour when it has none. */
    val theme: MNColor
        get() = MNColor.fromString(settings.themeColor).takeIf { it != MNColor.EMPTY } ?: MNColor.fromColorRes(com.syrino.android.R.color.theme)

    /** Members sign in through the network's single sign-on. */
    val isSSO: Boolean get() = settings.sso

    val manageZoomUrl: String get() = settings.manageZoomUrl

    val hasPrivateCustomFields: Boolean get() = settings.hasPrivateCustomFields

    /** The network sells plans. */
    fun hasBundles(): Boolean = settings.hasPlans

    fun isStreaksEnabled(): Boolean = settings.streaksEnabled

    fun isFeatureFlagEnabled(flag: FeatureFlag): Boolean = flag.key in settings.featureFlags

    /** Fetches the network's settings; every Network of this id reads them from then on. */
    fun refreshSettings(handler: SubscriptionHandler?, onSuccess: MNAction, onError: MNConsumer<CommandError>) {
        NetworkPresenter.getNetworkSettings(handler, id, { lastSettings[id] = it; onSuccess.run() }, onError)
    }
}
