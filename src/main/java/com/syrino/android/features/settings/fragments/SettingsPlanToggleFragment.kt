/*
 * Lists each plan of a purchased bundle as a "name · price" line. The plan whose id equals
 * bundle.planId gets a current label, and every other plan gets a switch button. The bundle is
 * read from the arguments set by create. Unlike SettingsPlanFragment, this screen never replaces
 * its own copy. A click marks the button busy and sends changeBundlePlan with the bundle and plan
 * ids. The answer is handled by the two callback objects passed with the request.
 */
package com.syrino.android.features.settings.fragments

import android.os.Bundle
import com.syrino.android.R
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.finance.PurchasedBundleData
import com.syrino.android.ui.components.LegacyButtonComponent
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.components.text.TextComponent
import com.syrino.android.ui.components.text.TextModel
import unnamed.PlanErrorConsumer
import unnamed.WebUiErrorCallback

/** The plans of a bought bundle; each but the current one can be switched to. */
class SettingsPlanToggleFragment : BaseSettingsFragment<SettingsPlanToggleFragment>() {

    /**
     * Read-only, and read again from the arguments on every access. It needs the arguments put
     * there by create.
     */
    @Suppress("DEPRECATION")
    val bundle: PurchasedBundleData
        get() = requireArguments().getSerializable(BUNDLE) as PurchasedBundleData

    override fun onSetupComponents() {
        super.onSetupComponents()
        setTitle(R.string.change_plan)
        for (plan in bundle.plans) {
            addBodyComponent(TextComponent(TextModel().setText(MNString.fromString("${plan.name} · ${plan.price}"))
                .setStyleResourceId(R.style.TextStyle_Body).setColor(MNColor.textPrimaryColor))
                .withDefaultHorizontalMargins().withTopMarginRes(R.dimen.pixel_16dp))
            // With plans A (current) and B, the screen shows A's line with the current label, then
            // B's line with its switch button.
            if (plan.id == bundle.planId) {
                addText(R.string.current_plan)
                continue
            }
            // Each plan gets its own button model, so each click handler captures its own plan.
            val button = LegacyButtonModel().setTitle(R.string.switch_to_plan)
            button.setOnClickHandler {
                // The button is busy until the server answers; a refusal comes back to it.
                it.markBusy()
                NetworkPresenter.changeBundlePlan(this, bundle.id, plan.id, WebUiErrorCallback(5), PlanErrorConsumer(it, 2))
            }
            addBodyComponent(LegacyButtonComponent(button).withDefaultHorizontalMargins().withTopMarginRes(R.dimen.pixel_8dp))
        }
    }

    companion object {
        private const val BUNDLE = "bundle"

        @JvmStatic
        fun create(bundle: PurchasedBundleData) = SettingsPlanToggleFragment().apply {
            arguments = Bundle().apply { putSerializable(BUNDLE, bundle) }
        }
    }
}
