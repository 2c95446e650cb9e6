package com.syrino.android.features.settings.fragments

import android.view.HapticFeedbackConstants
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.managers.App
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.managers.Config
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.DisableSpaceContext
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.constants.TitleColorStyle
import com.syrino.android.data.models.User
import com.syrino.android.features.networkdiscovery.screens.NetworkDiscoveryFragment
import com.syrino.android.features.payments.BillingStatus
import com.syrino.android.features.settings.components.SettingsSwitchComponent
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.presenters.utils.ExternalServiceHelper
import com.syrino.android.ui.components.ContainerComponent
import com.syrino.android.ui.components.ContainerModel
import com.syrino.android.ui.components.DividerComponent
import com.syrino.android.ui.components.LegacyButtonComponent
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.components.NavigationButtonComponent
import com.syrino.android.ui.components.NavigationButtonModel
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.headers.TitleModel
import com.syrino.android.ui.components.text.TextComponent
import com.syrino.android.ui.components.text.TextModel
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.dialogs.compose.SecondGutterStyle
import com.syrino.android.ui.dialogs.compose.SmallDialog
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.fragments.component.FullComponentFragment
import com.syrino.android.ui.utils.DialogUtil
import timber.log.Timber

/** A page of an account's web settings that a settings row opens in the browser. */
enum class Module(val path: String) {
    UPDATE_EMAIL("email"),
    CHANGE_EMAIL("email/change"),
    BILLING_INFORMATION("billing"),
    MFA_SETTINGS("mfa"),
    MANAGE_ZOOM("zoom"),
    WEB3_WALLETS("wallets"),
    USER_DEACTIVATE("deactivate"),
    USER_PERMANENT_DELETE("delete")
}

/** The Zoom row shows for app testers of a network that has a Zoom management page. */
fun shouldShowManageZoom(hasManageUrl: Boolean, isAppTester: Boolean): Boolean = hasManageUrl && isAppTester

/**
 * A settings screen: a title with a back button over a list of rows (buttons that open screens or
 * run actions, switches, text), and the actions the settings rows share.
 */
abstract class BaseSettingsFragment<T : BaseSettingsFragment<T>> : FullComponentFragment(), DisableSpaceContext {

    private val titleModel = TitleModel().setColorStyle(TitleColorStyle.DEFAULT)

    override fun onSetupComponents() {
        setBackgroundColorRes(R.color.surface)
        TitleComponent(titleModel.setPrimaryLeftDefault(this)).attachToFragment(this)
    }

    fun setTitle(@StringRes id: Int) {
        titleModel.setTitle(id).markDirty()
    }

    /** A row that opens something; [onClick] gets the activity. */
    @JvmOverloads
    fun addButton(title: MNString, badge: BadgeModel? = null, onClick: MNConsumer<FragmentActivity>): NavigationButtonComponent {
        val component = NavigationButtonComponent(NavigationButtonModel().apply {
            this.title = title.get(viewContext)
            this.badge = badge
            setOnClickHandler { onClick.accept(requireActivity()) }
        })
        addBodyComponent(component)
        return component
    }

    /** A row that runs an action here rather than opening a screen. */
    fun addActionButton(@StringRes title: Int, onClick: MNConsumer<NavigationButtonModel>): NavigationButtonComponent {
        val component = NavigationButtonComponent(NavigationButtonModel().apply {
            this.title = resolveString(title)
            showChevron = false
            setOnClickHandler(onClick)
        })
        addBodyComponent(component)
        return component
    }

    fun addText(@StringRes id: Int): TextComponent =
        TextComponent(TextModel().setText(MNString.fromStringRes(id)).setColor(MNColor.textSecondaryColor))
            .withDefaultHorizontalMargins()
            .also { addBodyComponent(it) }

    fun addSmallSpacer() = addBodyComponent(DividerComponent.spaceDivider(R.dimen.pixel_8dp))

    /** A card that warns: a title, a text and a button that runs [onClick]. */
    fun addTitledCautionBoxWithButton(title: String, body: String, buttonTitle: String, onClick: () -> Unit): ContainerComponent {
        val box = ContainerComponent(ContainerModel().setCustomBackgroundColor(MNColor.fillHoverColor))
            .setStyle(ContainerComponent.Style.CARD)
            .withPaddingRes(R.dimen.pixel_16dp)
            .withDefaultHorizontalMargins()
        box.addChild(TextComponent(TextModel().setText(MNString.fromString(title)).setStyleResourceId(R.style.TextStyle_Heading4)))
        box.addChild(TextComponent(TextModel().setText(MNString.fromString(body))).withTopMarginRes(R.dimen.pixel_4dp))
        box.addChild(LegacyButtonComponent(LegacyButtonModel().setTitle(buttonTitle).setOnClickHandler { onClick() })
            .withTopMarginRes(R.dimen.pixel_16dp))
        addBodyComponent(box)
        return box
    }

    /** A warning when a subscription payment is past due (as the billing services say); null when none is. */
    fun addPastDueSubscriptionWarningBoxIfNecessary(fragment: BaseSettingsFragment<*>): BaseComponent<*, *>? {
        if (!BillingStatus.hasPastDueSubscription()) return null
        return fragment.addTitledCautionBoxWithButton(
            resolveString(R.string.billing_information),
            resolveString(R.string.past_due_subscription_warning),
            resolveString(R.string.billing_information)
        ) { launchActivity(Module.BILLING_INFORMATION) }
    }

    /** Opens [fragment] above this screen. */
    fun addChildFragment(fragment: MBFragment) = fragment.show()

    /** Opens the account's web settings page for [module] (Zoom: the network's Zoom page) in the browser; MFA has its own screen. */
    fun launchActivity(module: Module) {
        if (module == Module.MFA_SETTINGS) return MFASettingsFragment().show()
        val network = Network.current()
        val url = if (module == Module.MANAGE_ZOOM) network.manageZoomUrl
        else "${Config.getServerUrl()}networks/${network.id}/account/${module.path}"
        AppUtil.launchBrowser(url)
    }

    /** Gives a light confirming tap of the device, then runs [action]. */
    fun confirmLight(action: MNAction) {
        view?.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
        view?.post { action.run() } ?: action.run()
    }

    /** Saves the GIF autoplay switch; when the server refuses, the switch goes back to the saved value. */
    fun onToggleAutoplay(component: SettingsSwitchComponent) {
        User.current().saveGifAutoplay(component.model.toggled, this) { saved ->
            if (!saved) {
                Timber.e("Failed to save user Gif Autoplay changes")
                component.model.setToggled(User.current().isGifAutoplayEnabled).updateView()
            }
        }
    }

    fun onLearnMoreAccessibility() {
        AppUtil.launchBrowser(ACCESSIBILITY_HELP_URL)
    }

    /** Updates the account from the network's single sign-on. */
    fun syncWithICam() {
        LoadingDialog.showDark()
        NetworkPresenter.syncSsoAccount(this, {
            User.current().applySettings(it)
            LoadingDialog.close()
            ToastUtil.showSuccess(R.string.account_synced)
        }, {
            LoadingDialog.close()
            DialogUtil.showError(it)
        })
    }

    /** Asks before signing out; confirming signs out behind a loading dialog. */
    fun showSignOutConfirmationModal() {
        SmallDialog {
            Title(MNString.fromStringRes(R.string.sign_out))
            Subtitle(MNString.fromStringRes(R.string.sign_out_confirmation))
            GutterActions(MNString.fromStringRes(R.string.cancel), { dismissSelf() }, MNString.fromStringRes(R.string.sign_out), {
                dismissSelf()
                LoadingDialog.showDark()
                App.signOut(this@BaseSettingsFragment) { LoadingDialog.close() }
            }, SecondGutterStyle.Warning)
        }.show()
    }

    /** Opens the device's share sheet with a link that invites to the current network. */
    fun goToInviteSheet() = ExternalServiceHelper.invite(Network.current()) {}

    /** Opens the user's profile editor for [network]. */
    fun FragmentActivity.goToEditProfile(network: Network) {
        GlobalEditProfileFragment.create(network, GlobalEditProfileAction.PROFILE).show()
    }

    /** Opens network discovery, where the user finds other networks and switches to them. */
    fun ButtonModel.goToDiscover() {
        FullScreenContainerDialog.dismissIfShowing()
        FragmentNavigator.showFragment(NetworkDiscoveryFragment())
    }

    companion object {
        const val ACCESSIBILITY_HELP_URL = "https://help.syrino.example/articles/accessibility"
    }
}
