/*
 * Routes settings-screen clicks and command results to the one handler picked by kind. Each branch
 * casts value to the type its caller hands over, such as a button model, a Boolean, a CommandError
 * or an OwnableSpace, and a value of another type throws ClassCastException from acceptThrows.
 * Most branches open a screen through FragmentNavigator.showFragment or a fragment's own show(),
 * launch a browser, or log and report a CommandError. The only state is the kind byte, and that
 * byte is all that serialization keeps.
 */
package unnamed

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.spaces.api.Space
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToSpace
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.models.User
import com.syrino.android.features.content.posts.ContentController
import com.syrino.android.features.invite.screens.InviteFragment
import com.syrino.android.features.payments.PaymentController
import com.syrino.android.features.settings.components.SettingsLabelModel
import com.syrino.android.features.settings.fragments.SettingsAppearanceFragment
import com.syrino.android.features.settings.fragments.ChatSettingsFragment as SettingsChatFragment
import com.syrino.android.features.settings.fragments.FeedbackAndInfoFragment as SettingsInfoFragment
import com.syrino.android.features.settings.fragments.NotificationSettingsFragment as SettingsNotificationsFragment
import com.syrino.android.features.settings.fragments.NotificationSettingsFragment as SettingsNotificationsListFragment
import com.syrino.android.features.settings.fragments.SettingsPurchasesListFragment
import com.syrino.android.features.settings.fragments.SettingsStreaksFragment
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.components.NavigationButtonModel
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.utils.sendNavigationCommand

import java.io.Serializable

import timber.log.Timber

/**
 * Click and result handlers of the settings screens; [kind] selects the handler.
 */
class SettingsActionConsumer(val kind: Byte) : MNConsumer<Any>, Serializable {
    /**
     * Dispatches on kind.toInt(). Kinds 0 to 28 each have their own branch, and every other byte
     * value, negatives included, falls to the last branch. The casts run even where the cast value
     * is unused, so they still reject a value of the wrong type.
     */
    override fun acceptThrows(value: Any) {
        when (kind.toInt()) {
            0 -> {
                val model = value as ButtonModel
                AppUtil.launchBrowser("https://help.example/articles/preferred-language")
            }
            1 -> {
                val success = value as Boolean
            }
            2 -> {
                // A failed save is logged with the command's message and the current user's
                // pending changes are cleared, so the error reaches only the log and no dialog
                // appears.
                val error = value as CommandError
                Timber.e(ComposeNodeHelper.concat("Failed to save user notification changes: ", error.message))
                User.current().clearChanges()
            }
            3 -> {
                val error = value as CommandError
                // Unlike kind 2, this failure is both logged and shown to the user, with
                // WebUiErrorCallback(1) passed to DialogUtil.showError.
                Timber.e(ComposeNodeHelper.concat("Could not fetch space notification settings: ", error.message))
                DialogUtil.showError(error, WebUiErrorCallback(1))
            }
            4 -> {
                val model = value as NavigationButtonModel
                Timber.d("See More Clicked")
                // SettingsNotificationsListFragment and SettingsNotificationsFragment are import
                // aliases of the same class, so this opens the same screen type as kind 23 but
                // through FragmentNavigator rather than show().
                FragmentNavigator.showFragment(SettingsNotificationsListFragment.create())
            }
            5 -> {
                val model = value as LegacyButtonModel
                // Kinds 5 and 6 take a LegacyButtonModel, and kind 5 only shows an info message
                // from a string resource.
                DialogUtil.showInfo(MNString.fromStringRes(R.string.cant_change_plans_android))
            }
            6 -> {
                val model = value as LegacyButtonModel
                AppUtil.launchBrowser(AppConfig.getReportProblemLink())
            }
            7 -> {
                val model = value as NavigationButtonModel
                Timber.d("Launching Billing Information...")
                // The button is marked busy before the billing launch starts, and the same model
                // goes to BillingInfoCallback along with the code 2.
                model.markBusy()
                PaymentController.launchBillingInfo(BillingInfoCallback(model, 2))
            }
            8 -> {
                val model = value as SettingsLabelModel
                ContentController.selectNetworkInfo().go()
            }
            9 -> {
                val space = value as OwnableSpace
                // The space opens with the back stack cleared; the space's screen shows its own
                // load errors.
                sendNavigationCommand(NavigateToSpace(space.id, clearBackStack = true))
            }
            10 -> {
                val error = value as CommandError
                // This error goes only to the debug log, and nothing is shown.
                Timber.d(error)
            }
            11 -> {
                val model = value as NavigationButtonModel
                // Kinds 11, 12 and 14 to 21 differ only in the factory they call, each opening the
                // purchases list for one category through FragmentNavigator.
                FragmentNavigator.showFragment(SettingsPurchasesListFragment.forPendingBundles())
            }
            12 -> {
                val model = value as NavigationButtonModel
                FragmentNavigator.showFragment(SettingsPurchasesListFragment.forPastSubscriptions())
            }
            13 -> {
                val error = value as CommandError
                // The error is shown before FragmentNavigator.handleBackPressed() runs, so the
                // dialog is up before the back navigation leaves the screen that got the failure.
                DialogUtil.showError(error)
                FragmentNavigator.handleBackPressed()
            }
            14 -> {
                val model = value as NavigationButtonModel
                FragmentNavigator.showFragment(SettingsPurchasesListFragment.forUpcomingCharges())
            }
            15 -> {
                val model = value as NavigationButtonModel
                FragmentNavigator.showFragment(SettingsPurchasesListFragment.forImportedSubscriptions())
            }
            16 -> {
                val model = value as NavigationButtonModel
                FragmentNavigator.showFragment(SettingsPurchasesListFragment.forActiveSubscriptions())
            }
            17 -> {
                val model = value as NavigationButtonModel
                FragmentNavigator.showFragment(SettingsPurchasesListFragment.forInstallmentPurchases())
            }
            18 -> {
                val model = value as NavigationButtonModel
                FragmentNavigator.showFragment(SettingsPurchasesListFragment.forOneTimePurchases())
            }
            19 -> {
                val model = value as NavigationButtonModel
                FragmentNavigator.showFragment(SettingsPurchasesListFragment.forFreePurchases())
            }
            20 -> {
                val model = value as NavigationButtonModel
                FragmentNavigator.showFragment(SettingsPurchasesListFragment.forOtherPurchases())
            }
            21 -> {
                val model = value as NavigationButtonModel
                FragmentNavigator.showFragment(SettingsPurchasesListFragment.forTokenGatedPurchases())
            }
            22 -> {
                val model = value as NavigationButtonModel
                Timber.d("Streaks Clicked")
                // Kinds 22 to 25 and 27 log the click and open a settings screen with the
                // fragment's own show() instead of FragmentNavigator.
                SettingsStreaksFragment().show()
            }
            23 -> {
                val model = value as NavigationButtonModel
                Timber.d("Notifications Clicked")
                SettingsNotificationsFragment.create().show()
            }
            24 -> {
                val model = value as NavigationButtonModel
                Timber.d("Appearance Clicked")
                SettingsAppearanceFragment().show()
            }
            25 -> {
                val model = value as NavigationButtonModel
                Timber.d("Chat Clicked")
                SettingsChatFragment().show()
            }
            26 -> {
                val success = value as Boolean
                // The Boolean result is cast but not checked, so the loading dialog closes on both
                // true and false.
                LoadingDialog.close()
            }
            27 -> {
                val model = value as NavigationButtonModel
                Timber.d("Feedback and Info Clicked")
                SettingsInfoFragment().show()
            }
            28 -> {
                val model = value as ButtonModel
                Timber.d("Invite Clicked")
                InviteFragment().show()
            }
            else -> {
                val model = value as ButtonModel
                Timber.d("Switch Networks Clicked")
                // Any open full-screen container dialog is dismissed before the main activity
                // shows the network switcher.
                FullScreenContainerDialog.dismissIfShowing()
                MBApplication.getMainActivity().showNetworkSwitcher()
            }
        }
    }
}
