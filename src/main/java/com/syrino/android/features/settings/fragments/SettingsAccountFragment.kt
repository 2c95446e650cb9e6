/*
 * Builds the account settings list: a title, then buttons that each launch a module screen, then
 * an optional caution box and an analytics screen ping. The buttons shown depend on flags on the
 * current network and user. Single sign-on networks get update-email and sync actions instead of
 * change-email. Billing, MFA, Zoom, deactivate and the blacklist box are conditional, while web3
 * wallets and permanent delete are always added.
 */
package com.syrino.android.features.settings.fragments

import com.syrino.android.R
import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.utils.IntercomUtil
import com.syrino.android.data.models.User

class SettingsAccountFragment : BaseSettingsFragment<SettingsAccountFragment>()
{
    override fun onSetupComponents()
    {
        super.onSetupComponents()

        setTitle(R.string.settings_account)

        if (Network.current().isSSO) {
            addButton(MNString.fromStringRes(R.string.update_email)) {
                launchActivity(Module.UPDATE_EMAIL)
            }
            addActionButton(R.string.sync_with_template) {
                syncWithICam()
            }
        }
        else {
            addButton(MNString.fromStringRes(R.string.change_email)) {
                launchActivity(Module.CHANGE_EMAIL)
            }
        }
        if (Network.current().hasBundles()) {
            addButton(MNString.fromStringRes(R.string.billing_information)) {
                launchActivity(Module.BILLING_INFORMATION)
            }
        }
        if (User.current().isMFARequired) {
            addButton(MNString.fromStringRes(R.string.mfa_settings_title)) {
                launchActivity(Module.MFA_SETTINGS)
            }
        }
        // The decision is left to shouldShowManageZoom, given whether a manage URL is set and
        // whether the user is an app tester.
        if (shouldShowManageZoom(Network.current().manageZoomUrl.isNotBlank(), User.current().isAppTester)) {
            addButton(MNString.fromStringRes(R.string.manage_zoom)) {
                launchActivity(Module.MANAGE_ZOOM)
            }
        }
        addButton(MNString.fromStringRes(R.string.web3_wallets)) {
            launchActivity(Module.WEB3_WALLETS)
        }
        if (User.current().shouldBeAllowedNetworkLeave()) {
            addButton(MNString.fromStringRes(R.string.deactivate_my_account)) {
                launchActivity(Module.USER_DEACTIVATE)
            }
        }

        addButton(MNString.fromStringRes(R.string.permanently_delete_account_button)) {
            launchActivity(Module.USER_PERMANENT_DELETE)
        }

        if (User.current().isGloballyBlacklisted || User.current().isNetworkBlacklisted) {
            // The title is resolved against this fragment, and the bound it::action reference
            // becomes the box button's click handler.
            IntercomUtil.getSupportActionAndTitle(this).let {
                addTitledCautionBoxWithButton(
                    resolveString(R.string.unsubscribed_from_emails),
                    resolveString(R.string.contact_support_email_notifications),
                    it.title.get(this@SettingsAccountFragment),
                    it::action
                ).withTopMarginRes(R.dimen.pixel_24dp)
            }
        }

        // Sent on each run of onSetupComponents, after all components are added.
        LegacyAnalytics.sendGAScreen("Settings Account")
    }
}
