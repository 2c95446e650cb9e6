/*
 * Gathers the smaller settings pages, each a BaseSettingsFragment that fills itself in
 * onSetupComponents with a title, buttons, text or switches. Pages that need server data ask
 * NetworkPresenter, passing the fragment itself, and add their rows in the success callback;
 * failures go to DialogUtil.showError. Arguments travel in the fragment's Bundle through the
 * companion create functions. The two plan pages share the top-level addPlans to build their rows.
 */
package com.syrino.android.features.settings.fragments

import android.os.Bundle
import com.syrino.android.BuildConfig
import com.syrino.android.R
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.network.PlanData
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.models.User
import com.syrino.android.features.chat.api.TogglePrivateChatHandler
import com.syrino.android.features.debug.bugreporter.screens.BugReporterFragment
import com.syrino.android.features.payments.BillingStatus
import com.syrino.android.features.settings.components.SettingsSwitchComponent
import com.syrino.android.features.settings.components.SettingsSwitchModel
import com.syrino.android.ui.utils.DialogUtil

/** Which part of the profile [GlobalEditProfileFragment] edits. */
enum class GlobalEditProfileAction(val title: Int) {
    PROFILE(R.string.edit_profile),
    PRIVATE_FIELDS(R.string.private_responses)
}

/** The user's profile in a network: the whole profile, or only the private responses. */
class GlobalEditProfileFragment : BaseSettingsFragment<GlobalEditProfileFragment>() {

    /**
     * Read from the arguments on each access; PROFILE is used when none was stored.
     */
    private val action: GlobalEditProfileAction
        get() = getArgumentSafe(ACTION, GlobalEditProfileAction.PROFILE)

    override fun onSetupComponents() {
        super.onSetupComponents()
        setTitle(action.title)
        // The action only changes the title, since both actions open the same web profile page.
        // The button is labelled with the current network's name, while the address uses the
        // network id from the arguments, or 0 if none was stored.
        addButton(MNString.fromString(Network.current().name)) {
            AppUtil.launchBrowser("${com.syrino.android.app.managers.Config.getServerUrl()}networks/${getArgumentSafe(NETWORK_ID, 0L)}/profile")
        }
    }

    companion object {
        private const val NETWORK_ID = "network_id"
        private const val ACTION = "action"

        @JvmStatic
        fun create(network: Network, action: GlobalEditProfileAction) = GlobalEditProfileFragment().apply {
            arguments = Bundle().apply {
                putLong(NETWORK_ID, network.id)
                putSerializable(ACTION, action)
            }
        }
    }
}

/** The bundles the user bought, then the plans of the network with whether the user holds each (as the billing services say). */
class PlansAndAccessFragment : BaseSettingsFragment<PlansAndAccessFragment>() {

    override fun onSetupComponents() {
        super.onSetupComponents()
        setTitle(R.string.settings_plans_and_access)
        // The bundles the user bought come first, each opening its plan.
        NetworkPresenter.getPurchasedBundles(this, { bundles ->
            for (bundle in bundles) addButton(MNString.fromString(bundle.name)) { SettingsPlanFragment.create(bundle).show() }
            // Plans are requested only after the bundles arrive, so the plan rows always follow
            // the bundle buttons. A failed bundles request shows one error and loads no plans.
            NetworkPresenter.getNetworkPlans(this, Network.current().id, { addPlans(this, it) }, DialogUtil::showError)
        }, DialogUtil::showError)
    }

    companion object {
        @JvmStatic
        fun create() = PlansAndAccessFragment()
    }
}

/** The plans of a space, with whether the user holds each. */
class MemberPlansAndPaymentsFragment : BaseSettingsFragment<MemberPlansAndPaymentsFragment>() {

    /**
     * Resolved on first use; the cast throws if the arguments hold no FlexSpace under SPACE.
     */
    private val space: FlexSpace by lazy { requireArguments().getSerializable(SPACE) as FlexSpace }

    override fun onSetupComponents() {
        super.onSetupComponents()
        setTitle(R.string.manage_plans_and_access)
        NetworkPresenter.getSpacePlans(this, space.id, { addPlans(this, it, space.id) }, DialogUtil::showError)
    }

    companion object {
        private const val SPACE = "space"

        /** [fromPurchase]: opened right after a purchase rather than from the space's settings. */
        @JvmStatic
        fun create(space: FlexSpace, fromPurchase: Boolean) = MemberPlansAndPaymentsFragment().apply {
            arguments = Bundle().apply {
                putSerializable(SPACE, space)
                putBoolean("from_purchase", fromPurchase)
            }
        }
    }
}

/** One row per plan, "Active" when the user holds it; plans can't be changed in the app. */
private fun addPlans(fragment: BaseSettingsFragment<*>, plans: List<PlanData>, spaceId: Long? = null) {
    // An empty list gives only the no-plans text, and the redraw below still runs.
    if (plans.isEmpty()) fragment.addText(R.string.no_plans)
    for (plan in plans) {
        // The held status depends only on spaceId and not on the plan, so every row of one call
        // shows the same status. With spaceId null, as from PlansAndAccessFragment, each row shows
        // not active. For example, spaceId 7 with hasSubscribedSpace(7) true marks all rows
        // active.
        val held = spaceId != null && BillingStatus.hasSubscribedSpace(spaceId)
        // A click only explains that plans can't be changed on Android; the subtitle is set on the
        // returned component's model.
        fragment.addButton(MNString.fromString("${plan.name} · ${plan.price}")) {
            DialogUtil.showInfo(R.string.cant_change_plans_android)
        }.model.subtitle = fragment.resolveString(if (held) R.string.plan_active else R.string.plan_not_active)
    }
    // The rows arrive from a network callback after setup, so the view is redrawn once after all
    // of them are added.
    fragment.updateView()
}

/** The spaces the user joined; each opens its notification and membership settings. */
class NotificationSettingsFragment : BaseSettingsFragment<NotificationSettingsFragment>() {

    override fun onSetupComponents() {
        super.onSetupComponents()
        setTitle(R.string.notifications)
        // The joined-space count is overwritten with the number of spaces the server returns, and
        // leaveSpace later decrements it.
        NetworkPresenter.getSpaceNotificationSettings(this, { spaces ->
            User.current().joinedFlexSpacesCount = spaces.size
            for (data in spaces) {
                // Each row wraps the returned data in a FlexSpace for the management screen.
                addButton(MNString.fromString(data.name)) { SpaceManagementFragment.create(FlexSpace(data)).show() }
            }
        }, { DialogUtil.showError(it) })
    }

    companion object {
        @JvmStatic
        fun create() = NotificationSettingsFragment()
    }
}

/** Whether other members may chat with the user privately. */
class ChatSettingsFragment : BaseSettingsFragment<ChatSettingsFragment>() {

    override fun onSetupComponents() {
        super.onSetupComponents()
        setTitle(R.string.settings_chat)
        // A click passes the switch's new state to savePrivateChat. The callback then resets the
        // switch to the value User.current() holds, so the switch never keeps a value the user
        // object lacks.
        addBodyComponent(SettingsSwitchComponent(SettingsSwitchModel()
            .setTitle(R.string.private_chat)
            .setToggled(User.current().isPrivateChatEnabled)
            .setOnClickHandler { switch ->
                User.current().savePrivateChat(switch.model.toggled, this) { saved ->
                    switch.model.setToggled(User.current().isPrivateChatEnabled).updateView()
                    // Only a save that succeeded is announced, carrying the stored value, on the
                    // application's event bus in the application's scope.
                    if (saved) MBApplication.eventBus.send(TogglePrivateChatHandler.Event(User.current().isPrivateChatEnabled), MBApplication.scope)
                }
            }))
    }
}

/** Reporting a problem to support, and the app's version. */
class FeedbackAndInfoFragment : BaseSettingsFragment<FeedbackAndInfoFragment>() {

    override fun onSetupComponents() {
        super.onSetupComponents()
        setTitle(R.string.settings_feedback_and_info)
        addButton(MNString.fromStringRes(R.string.report_a_problem)) {
            BugReporterFragment.create().show()
        }
        addSmallSpacer()
        // The version line is BuildConfig.VERSION_NAME filled into the template string.
        addBodyComponent(com.syrino.android.ui.components.text.TextComponent(com.syrino.android.ui.components.text.TextModel()
            .setText(MNString.fromStringRes(R.string.app_version_template, BuildConfig.VERSION_NAME)))
            .withDefaultHorizontalMargins())
    }
}
