package com.syrino.android.features.web3.screens

import com.syrino.android.R
import com.syrino.android.features.settings.fragments.BaseSettingsFragment
import com.syrino.android.features.settings.fragments.Module

/** The user's Web3 wallets: what they are for, and the account page that connects and removes them. */
class WalletManagementFragment : BaseSettingsFragment<WalletManagementFragment>() {

    override fun onSetupComponents() {
        super.onSetupComponents()
        setTitle(R.string.web3_wallets)
        addText(R.string.web3_wallets_explanation)
        addActionButton(R.string.manage_wallets) { launchActivity(Module.WEB3_WALLETS) }
    }
}
