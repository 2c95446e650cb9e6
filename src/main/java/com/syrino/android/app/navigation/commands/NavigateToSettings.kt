package com.syrino.android.app.navigation.commands

import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.data.models.User
import com.syrino.android.features.settings.fragments.SettingsRootFragment
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil

/**
 * Opens the personal settings (SettingsRootFragment) once the network, its settings and the
 * user's settings are fetched fresh from the server; a failure shows its error instead.
 */
class NavigateToSettings : NavigationCommand() {

    override fun action() {
        val handler = FragmentNavigator.subscriptionHandler
        val network = Network.current()
        LoadingDialog.showDark()
        val onError = { error: Throwable ->
            LoadingDialog.close()
            DialogUtil.showError(error)
        }
        network.refresh(handler, {
            network.refreshSettings(handler, {
                User.refreshCurrent(handler, {
                    LoadingDialog.close()
                    SettingsRootFragment().show()
                }, onError)
            }, onError)
        }, onError)
    }
}
