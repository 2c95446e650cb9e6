package com.syrino.android.features.settings.fragments

import com.syrino.android.R
import com.syrino.android.data.models.User

/** Deactivating the account in the current network: what it means, and the account page that does it. */
class SettingsLeaveFragment : BaseSettingsFragment<SettingsLeaveFragment>() {

    override fun onSetupComponents() {
        super.onSetupComponents()
        setTitle(R.string.deactivate_my_account)
        addText(R.string.deactivate_account_explanation)
        addActionButton(R.string.deactivate_my_account) { launchActivity(Module.USER_DEACTIVATE) }
    }

    companion object {
        /** The screen, or null when the network doesn't let the user leave. */
        @JvmStatic
        fun create(): SettingsLeaveFragment? = if (User.current().shouldBeAllowedNetworkLeave()) SettingsLeaveFragment() else null
    }
}
