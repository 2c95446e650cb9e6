/*
 * Shows one purchased bundle: its name, its current plan, and then either a resubscribe button
 * when it is canceled or a change-plan button when it has more than one plan. The bundle lives in
 * the fragment's arguments, and the bundle property reads and writes it there. Each refetch or
 * resubscribe replaces the stored copy before rebuild() redraws the components from it. onResume
 * refetches by id each time the screen shows. A failed refetch is only logged, and the screen
 * keeps the older data.
 */
package com.syrino.android.features.settings.fragments

import android.os.Bundle
import com.syrino.android.R
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.finance.PurchasedBundleData
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.components.LegacyButtonComponent
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.components.text.TextComponent
import com.syrino.android.ui.components.text.TextModel
import timber.log.Timber
import unnamed.PlanErrorConsumer

/**
 * A bundle the user bought: the plan they are on, changing it when the bundle offers others, and
 * resubscribing once it was canceled. Fetched again each time the screen shows.
 */
class SettingsPlanFragment : BaseSettingsFragment<SettingsPlanFragment>() {

    /**
     * Needs the arguments set by create. requireArguments throws when there are none, and the cast
     * fails if the key holds something else.
     */
    @Suppress("DEPRECATION")
    var bundle: PurchasedBundleData
        get() = requireArguments().getSerializable(BUNDLE) as PurchasedBundleData
        set(value) = requireArguments().putSerializable(BUNDLE, value)

    override fun onResume() {
        super.onResume()
        // The refetch uses the stored id. On success the stored copy is replaced first, so
        // rebuild() draws the new data.
        NetworkPresenter.getPurchasedBundle(this, bundle.id, {
            bundle = it
            rebuild()
        }, { Timber.w("Could not refetch bundle: %s", it.message) })
    }

    override fun onSetupComponents() {
        super.onSetupComponents()
        setTitle(R.string.settings_plans_and_access)
        addLine(bundle.name, R.style.TextStyle_Heading4)
        // A bundle with no current plan shows only its name. A plan named Monthly with price 5
        // shows "Monthly · 5".
        bundle.currentPlan?.let { addLine("${it.name} · ${it.price}", R.style.TextStyle_Body) }
        // A canceled bundle shows only the resubscribe button, even when it has several plans.
        // Change plan needs an active bundle with at least two plans.
        if (bundle.isCanceled) {
            addText(R.string.plan_canceled)
            val button = LegacyButtonModel().setTitle(R.string.resubscribe)
            button.setOnClickHandler {
                // The button stays busy until the server answers. On success the bundle is
                // replaced, the toast names it, and the screen rebuilds and scrolls to the top. A
                // refusal goes to PlanErrorConsumer with this button.
                it.markBusy()
                NetworkPresenter.resubscribeBundle(this, bundle.id, { resubscribed ->
                    bundle = resubscribed
                    it.markIdle()
                    ToastUtil.showDefault(resolveString(R.string.resubscribed_template, bundle.name))
                    rebuild()
                    scrollToTop()
                }, PlanErrorConsumer(this, it))
            }
            addBodyComponent(LegacyButtonComponent(button).withDefaultHorizontalMargins().withTopMarginRes(R.dimen.pixel_16dp))
        } else if (bundle.plans.size > 1) {
            addButton(MNString.fromStringRes(R.string.change_plan)) { SettingsPlanToggleFragment.create(bundle).show() }
        }
    }

    private fun addLine(text: String, style: Int) {
        addBodyComponent(TextComponent(TextModel().setText(MNString.fromString(text)).setStyleResourceId(style).setColor(MNColor.textPrimaryColor))
            .withDefaultHorizontalMargins().withTopMarginRes(R.dimen.pixel_8dp))
    }

    /**
     * Scrolls the fragment's root view. It does nothing while there is no view.
     */
    fun scrollToTop() {
        view?.scrollTo(0, 0)
    }

    companion object {
        private const val BUNDLE = "bundle"

        @JvmStatic
        fun create(bundle: PurchasedBundleData) = SettingsPlanFragment().apply {
            // The bundle property reads this key back, so the key must match BUNDLE.
            arguments = Bundle().apply { putSerializable(BUNDLE, bundle) }
        }
    }
}
