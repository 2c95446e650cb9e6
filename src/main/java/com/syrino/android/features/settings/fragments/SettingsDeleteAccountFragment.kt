package com.syrino.android.features.settings.fragments

import com.syrino.android.R

/** Deleting the account for good: what it means, and the account page that does it. */
class SettingsDeleteAccountFragment : BaseSettingsFragment<SettingsDeleteAccountFragment>() {

    override fun onSetupComponents() {
        super.onSetupComponents()
        setTitle(R.string.permanently_delete_account_button)
        addText(R.string.delete_account_explanation)
        addActionButton(R.string.permanently_delete_account_button) { launchActivity(Module.USER_PERMANENT_DELETE) }
    }

    companion object {
        @JvmStatic
        fun create() = SettingsDeleteAccountFragment()
    }
}
