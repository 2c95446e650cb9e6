/*
 * Builds a settings page for one category of purchases, and the category is set only by its title.
 * The companion factories differ only in the string resource they put into the arguments, which
 * onSetupComponents reads back as the title. When the billing status reports no purchases or
 * subscriptions, the page adds a single no-purchases text under the title.
 */
package com.syrino.android.features.settings.fragments

import androidx.core.os.bundleOf
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.payments.BillingStatus
import com.syrino.android.ui.components.text.TextComponent
import com.syrino.android.ui.components.text.TextModel

/** One list of the user's purchases (bundles to set up, upcoming charges, ...), as the billing services report them. */
class SettingsPurchasesListFragment : BaseSettingsFragment<SettingsPurchasesListFragment>() {

    override fun onSetupComponents() {
        super.onSetupComponents()
        // requireArguments throws when the fragment was built without arguments, so instances must
        // come from the companion factories.
        setTitle(requireArguments().getInt(TITLE))
        // Purchases are the billing services' answer; while they report none, the list is empty.
        if (!BillingStatus.hasPurchasesOrSubscriptions()) {
            addBodyComponent(TextComponent(TextModel().setText(MNString.fromStringRes(R.string.no_purchases))).withDefaultHorizontalMargins())
        }
    }

    companion object {
        private const val TITLE = "title"

        /**
         * Private, so every instance carries a title; the int is a string resource id that is
         * later passed to setTitle.
         */
        private fun create(title: Int) = SettingsPurchasesListFragment().apply { arguments = bundleOf(TITLE to title) }

        @JvmStatic fun forPendingBundles() = create(R.string.purchases_pending_bundles)
        @JvmStatic fun forPastSubscriptions() = create(R.string.purchases_past_subscriptions)
        @JvmStatic fun forUpcomingCharges() = create(R.string.upcoming_charges)
        @JvmStatic fun forImportedSubscriptions() = create(R.string.purchases_imported_subscriptions)
        @JvmStatic fun forActiveSubscriptions() = create(R.string.purchases_active_subscriptions)
        @JvmStatic fun forInstallmentPurchases() = create(R.string.purchases_installments)
        @JvmStatic fun forOneTimePurchases() = create(R.string.purchases_one_time)
        @JvmStatic fun forFreePurchases() = create(R.string.purchases_free)
        @JvmStatic fun forOtherPurchases() = create(R.string.purchases_other)
        @JvmStatic fun forTokenGatedPurchases() = create(R.string.purchases_token_gated)
    }
}
