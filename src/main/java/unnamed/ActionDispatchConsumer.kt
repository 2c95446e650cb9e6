/*
 * Routes each accepted value to one of many unrelated handlers, picked by the kind byte fixed at
 * construction. Settings buttons and switches, push token registration, error display and
 * chat-setting saves all pass through acceptThrows, and the value's runtime type must match the
 * type the chosen branch casts to. Several branches build other dispatchers with their own kind
 * numbers. The chat switches pass a new instance of this class with kind 23 as their error
 * callback, so a failed save comes back into this same when. The kind byte is the only state an
 * instance holds.
 */
package unnamed

import com.syrino.android.R
import com.syrino.android.app.analytics.Action
import com.syrino.android.app.analytics.Analytics
import com.syrino.android.app.analytics.ObjectType
import com.syrino.android.app.analytics.json.body.EventLogBody
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MBApplication
import com.syrino.android.contexts.services.RegistrationIntentService
import com.syrino.android.data.models.User
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.features.emailverification.screens.EmailUpdateFragment
import com.syrino.android.features.payments.PaymentController
import com.syrino.android.features.profile.screens.SSOProfileDialog
import com.syrino.android.features.settings.components.SettingsSwitchModel
import com.syrino.android.features.settings.fragments.BaseSettingsFragment
import com.syrino.android.features.settings.fragments.MFASettingsFragment
import com.syrino.android.features.settings.fragments.SettingsDeleteAccountFragment
import com.syrino.android.features.settings.fragments.SettingsLeaveFragment
import com.syrino.android.features.web3.screens.WalletManagementFragment
import com.syrino.android.features.webui.WebUiNavigator
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.components.NavigationButtonModel
import com.syrino.android.ui.components.text.TextModel
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil
import timber.log.Timber
import java.io.Serializable

// Handles a number of unrelated callbacks, selected by kind
class ActionDispatchConsumer(val kind: Byte) : MNConsumer<Any>, Serializable {

    /**
     * The fragment argument is not stored. Only kind decides behaviour, so this builds the same
     * consumer as the primary constructor with that kind.
     */
    constructor(fragment: BaseSettingsFragment<*>, kind: Byte) : this(kind)

    /**
     * Each kind casts value to its own expected type, so a value of any other type throws
     * ClassCastException out of this method.
     */
    @Throws(Exception::class)
    override fun acceptThrows(value: Any) {
        // Kinds 0 through 28 have their own branches. Any other byte, including a negative one
        // from converting a number above 127, reaches else and only casts the value to TextModel.
        when (kind.toInt()) {
            0 -> {
                val error = value as CommandError
            }
            1 -> {
                val token = value as String
                RegistrationIntentService.registerToken(token)
            }
            2 -> {
                val e = value as Exception
                Timber.d("Failed to complete token refresh: " + e.message)
            }
            3 -> {
                val csvError = value as CommandError
            }
            4 -> {
                val error = value as CommandError
                // The loading dialog is closed before the error dialog is shown. Choices made in
                // the error dialog go to a DialogCallbackDispatcher of kind 29.
                LoadingDialog.close()
                DialogUtil.showError(error, DialogCallbackDispatcher(29.toByte()))
            }
            5 -> {
                val numberOfMembers = value as String
            }
            6 -> {
            }
            7 -> {
                // Kind 7 logs the whole throwable at error level. Kind 2 logs only its message at
                // debug level.
                val e = value as Throwable
                Timber.e(e)
            }
            8 -> {
                val commandError = value as CommandError
                DialogUtil.showError(commandError)
            }
            9 -> {
                // In the settings button kinds, the cast checks that the clicked model is a
                // NavigationButtonModel before any screen opens.
                value as NavigationButtonModel
                Timber.d("[SSO] Update Email Clicked")
                val dialog = SSOProfileDialog.create(false)
                FragmentNavigator.showDialog(dialog)
            }
            10 -> {
                value as NavigationButtonModel
                EmailUpdateFragment().show()
            }
            11 -> {
                val model = value as NavigationButtonModel
                Timber.d("Billing Information Clicked")
                // The button is marked busy before billing launches. The same model is handed to
                // BillingInfoCallback (kind 0), so that callback holds the button it marked.
                model.markBusy()
                PaymentController.launchBillingInfo(BillingInfoCallback(model, 0.toByte()))
            }
            12 -> {
                value as NavigationButtonModel
                Timber.d("MFA Settings Clicked")
                MFASettingsFragment().show()
            }
            13 -> {
                value as NavigationButtonModel
                Timber.d("Manage Zoom Clicked")
                AppUtil.launchBrowserExclusive("https://zoom.us/profile")
            }
            14 -> {
                value as NavigationButtonModel
                Timber.d("Web3 Wallets Clicked")
                WalletManagementFragment().show()
            }
            15 -> {
                value as NavigationButtonModel
                Timber.d("Account Deactivation Clicked")
                // create() may return null, and then nothing is shown.
                SettingsLeaveFragment.create()?.show()
            }
            16 -> {
                val buttonModel = value as NavigationButtonModel
                Timber.d("Permanently Delete Account Clicked")
                SettingsDeleteAccountFragment.create().show()
            }
            17 -> {
                val model = value as SettingsSwitchModel
                // The gif autoplay flag is changed on the current user first, and commitChanges
                // runs afterwards. Its success and failure both reach one SettingsResultHandler of
                // kind 15, wrapped as kind 6 for results and kind 17 for errors.
                User.current().toggleGifAutoplay(model.toggled, true)
                val handler = SettingsResultHandler(15.toByte())
                User.current().commitChanges(
                    MBApplication.mainActivity,
                    ResultCallbackAdapter(handler, 6.toByte()),
                    ErrorCallbackAdapter(handler, 17.toByte())
                )
            }
            18 -> {
                val model = value as ButtonModel
                AppUtil.launchBrowser("https://docs.vendor.example/for-hosts/privacy-security-accessibility/how-does-the-platform-approach-accessibility")
            }
            19 -> {
                val changed = value as Boolean
                // Only true shows the cancellation toast; false does nothing.
                if (changed) {
                    ToastUtil.showDefault(R.string.subscription_canceled)
                }
            }
            20 -> {
                val model = value as ButtonModel
                FragmentNavigator.handleBackPressed()
            }
            21 -> {
                val model = value as SettingsSwitchModel
                // ChatSettingsSaveCallback gets true here and false for the muted-conversations
                // switch, so one callback class can tell the two saves apart. Errors go to kind 23
                // of this class.
                User.current().togglePrivateChat(model.toggled, true)
                User.current().commitChanges(
                    MBApplication.mainActivity,
                    ChatSettingsSaveCallback(true, 2.toByte()),
                    ActionDispatchConsumer(23.toByte())
                )
            }
            22 -> {
                val model = value as SettingsSwitchModel
                User.current().toggleShowMutedConversations(model.toggled, true)
                User.current()
                    .commitChanges(
                        MBApplication.mainActivity,
                        ChatSettingsSaveCallback(false, 2.toByte()),
                        ActionDispatchConsumer(23.toByte())
                    )
                // The conversation list is cleared and refreshed in this branch right after
                // commitChanges is called, not from its success callback. RefreshResultHandler
                // with kind 12 receives the refresh result.
                Conversations.clear()
                Conversations.refresh(RefreshResultHandler(12.toByte()))
            }
            23 -> {
                val error = value as CommandError
                Timber.e("Failed to save user chat settings: " + error.message)
                // With a null message the toast is skipped, but the log line still runs.
                // clearChanges runs in every case, so a failed save does not leave the toggled
                // value queued for the next commit.
                error.message?.let { ToastUtil.showError(it) }
                User.current().clearChanges()
            }
            24 -> {
                value as NavigationButtonModel
                // The analytics event is logged before the store page opens, so the tap is counted
                // even if the launch fails.
                Analytics.logEvent(
                    EventLogBody(
                        "rate_this_app_tapped",
                        Action.CLICK.action,
                        ObjectType.BUTTON.type,
                        "rate_this_app"
                    )
                )
                AppUtil.launchPlayStorePage();
            }
            25 -> {
                val model = value as NavigationButtonModel
                // Kinds 25, 26 and 27 open a themed web page with an empty title. They differ only
                // in where the URL comes from: the current network's external terms, the app
                // config's terms of use, or its privacy policy.
                WebUiNavigator.externalWithNetworkTheme(
                    MNString.EMPTY,
                    Network.current().externalTermsUrl
                ).show()
            }
            26 -> {
                val model = value as NavigationButtonModel
                WebUiNavigator.externalWithNetworkTheme(
                    MNString.EMPTY,
                    AppConfig.getTermsOfUseLink()
                ).show()
            }
            27 -> {
                val model = value as NavigationButtonModel
                WebUiNavigator.externalWithNetworkTheme(
                    MNString.EMPTY,
                    AppConfig.getPrivacyPolicyLink()
                ).show()
            }
            28 -> {
                val tooltip = value as TextModel
            }
            else -> {
                val tooltip = value as TextModel
            }
        }
    }
}
