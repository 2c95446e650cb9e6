package com.syrino.android.app.managers

import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.SpaceTheme
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.network.UserNetworksData
import com.syrino.android.contexts.MainActivity
import com.syrino.android.features.indicators.api.IndicatorsRepository
import com.syrino.android.features.indicators.api.NetworkSwitcherIndicators
import com.syrino.android.features.network.presenters.network.pusher.NetworkRealtime
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.utils.DialogUtil
import timber.log.Timber
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.theme.AppContrastMode
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.models.User
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import com.syrino.android.data.constants.AppState

/** The app-wide actions on networks: loading the saved ones and switching between them. */
object App {

    /** The token kept for "no network yet", before the server says which network the start token is for. */
    private const val NO_NETWORK = -1L

    @JvmStatic
    fun getCurrentNetwork(): Network = Network.current()

    /**
     * Loads the networks the user belongs to from the server into AppSession (tokens, user ids, the
     * saved networks) and their unread counts into IndicatorsRepository, then runs [callback], also
     * after an error. Before any network is chosen, the request goes with the start token
     * (AppSession.getStartUserToken) and the network that token belongs to becomes the current one.
     */
    @JvmStatic
    fun loadSavedNetworks(handler: SubscriptionHandler, callback: () -> Unit) {
        if (AppSession.getActiveNetworkId() == NO_NETWORK && !AppSession.hasUserToken(NO_NETWORK)) {
            AppSession.setUserToken(NO_NETWORK, AppSession.getStartUserToken())
        }
        NetworkPresenter.getUserNetworks(handler, { data ->
            applySavedNetworks(data)
            callback()
        }, { error ->
            Timber.w("Saved networks not loaded: %s", error.message)
            callback()
        })
    }

    private fun applySavedNetworks(data: UserNetworksData) {
        data.networks.forEach {
            AppSession.setUserToken(it.id, it.token)
            AppSession.setUserId(it.id, it.userId)
        }
        AppSession.setSavedNetworks(data.networks.map {
            Network(
                id = it.id,
                name = it.name,
                avatarImageUrl = it.avatarUrl,
                theme = SpaceTheme(fillHeaderThemeColor = MNColor.fromString(it.headerColor)),
                featureFlags = it.featureFlags.toSet(),
            )
        })
        IndicatorsRepository.networkSwitcherIndicators = data.networks.map {
            NetworkSwitcherIndicators(it.id, it.unreadMessageCount, it.unreadNotificationCount)
        }
        if (AppSession.getActiveNetworkId() == NO_NETWORK) {
            AppSession.setActiveNetworkId(data.currentNetworkId)
            AppSession.expireUserSession(NO_NETWORK)
        }
        // network: the current network's realtime "updated" events refresh it
        NetworkRealtime.listenTo(Network.current())
    }

    /**
     * Makes [networkId] the network the app shows: its saved networks and counts are loaded with
     * its token, the drawer closes and shows the network's page, the network's home shows, then [callback] runs. When the
     * server refuses, the app stays on the network it showed and the error is shown; [callback]
     * runs either way.
     */
    @JvmStatic
    fun switchToNetwork(activity: MainActivity, networkId: Long, callback: () -> Unit) {
        val previous = AppSession.getActiveNetworkId()
        AppSession.setActiveNetworkId(networkId)
        NetworkPresenter.getUserNetworks(activity, { data ->
            applySavedNetworks(data)
            activity.closeDrawer(animated = true)
            activity.slideInContainer()
            activity.showNetworkDrawer()
            activity.showHome()
            callback()
        }, { error ->
            AppSession.setActiveNetworkId(previous)
            DialogUtil.showError(error)
            callback()
        })
    }

    private const val PREFERENCES = "app"
    private const val CONTRAST_MODE = "contrast_mode"

    private val preferences
        get() = MBApplication.context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** The look the user chose; the device's setting until they choose. */
    @JvmStatic
    fun getAppContrastMode(): AppContrastMode =
        preferences.getString(CONTRAST_MODE, null)?.let { saved -> AppContrastMode.entries.firstOrNull { it.name == saved } }
            ?: AppContrastMode.FOLLOW_SYSTEM

    /** Keeps [mode] and shows the app in it at once. */
    @JvmStatic
    fun setAppContrastMode(mode: AppContrastMode) {
        preferences.edit().putString(CONTRAST_MODE, mode.name).apply()
        AppCompatDelegate.setDefaultNightMode(mode.nightMode)
    }

    /**
     * Ends the user's session on the server, forgets it here and closes every screen; [onResult]
     * hears whether it worked. A failure shows its error and leaves the user signed in.
     */
    @JvmStatic
    fun signOut(handler: SubscriptionHandler?, onResult: MNConsumer<Boolean>) {
        NetworkPresenter.signOut(handler, {
            AppSession.expireUserSession(AppSession.getActiveNetworkId())
            User.setCurrent(User(-1L))
            FullScreenContainerDialog.forceDismissIfShowing()
            while (FragmentNavigator.handleBackPressed()) Unit
            FragmentNavigator.getCurrentFragmentNonDialog()?.let {
                it.parentFragmentManager.beginTransaction().remove(it).commitNow()
            }
            onResult.accept(true)
        }, { error ->
            DialogUtil.showError(error)
            onResult.accept(false)
        })
    }

    /**
     * The app can't go on from where it is (a step got an answer it can't handle): every screen
     * over the network's home closes and the user is told something went wrong.
     */
    @JvmStatic
    fun beginTerminalFailure() {
        FullScreenContainerDialog.forceDismissIfShowing()
        while (FragmentNavigator.handleBackPressed()) Unit
        DialogUtil.showError(com.syrino.android.R.string.oops_something_wrong)
    }

    @JvmStatic
    fun getCurrentState(): AppState = if (isNormalState()) AppState.NORMAL else AppState.LAUNCHING

    /** True once the main screen runs; false while the app still boots. */
    @JvmStatic
    fun isNormalState(): Boolean =
        runCatching { !MBApplication.mainActivity.isDestroyed }.getOrDefault(false)
}
