package com.syrino.android.app.managers

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.theme.AppContrastMode
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.models.User
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import com.syrino.android.ui.utils.DialogUtil

/** The app's own state: its light or dark look, and signing out. Only the members settings use so far. */
object App {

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
                MBApplication.mainActivity.supportFragmentManager.beginTransaction().remove(it).commitNow()
            }
            onResult.accept(true)
        }, { error ->
            DialogUtil.showError(error)
            onResult.accept(false)
        })
    }
}
