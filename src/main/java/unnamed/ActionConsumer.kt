/*
 * Wraps a no-arg action in a serializable consumer whose accept step picks a fixed behaviour from
 * a byte code given at construction. Most branches run the action, either through
 * MNCallback.safeInvoke or directly with run(), and pair it with side work on the consumed value:
 * logging, an error dialog or toast, hiding the keyboard, closing the loading dialog, restarting
 * network sign-in, or an invite to a space. Most branches cast the value to CommandError or
 * OwnableSpace, so each code must be paired with a value of the matching type, or the cast throws.
 */
package unnamed

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.presenters.utils.ExternalServiceHelper
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil
import timber.log.Timber
import java.io.Serializable

/**
 * Serializable consumer that wraps a no-arg [MNAction].
 *
 * The [variant] selects what is done with the consumed value before or after the action runs:
 * ignoring it, logging a failed conversation update, showing a [CommandError] in a dialog or toast,
 * restarting the network sign-in, or inviting to an [OwnableSpace].
 */
internal class ActionConsumer(
    private val action: MNAction,
    private val variant: Byte,
) : MNConsumer<Any?>, Serializable {

    override fun acceptThrows(value: Any?) {
        // Negative bytes and codes above 28 reach the else branch, which acts like codes 0 and 26
        // to 28 and only invokes the action.
        when (variant.toInt()) {
            0 -> {
                MNCallback.safeInvoke(action)
            }
            1 -> {
                LoadingDialog.close()
                // The intermediate network is reset to the previous one before beginNetworkSignIn
                // is called, and the loading dialog is closed before either step.
                AppSession.intermediateNetwork = AppSession.previousNetwork
                ExternalOnboarding.navigator.beginNetworkSignIn()
                MNCallback.safeInvoke(action)
            }
            // Codes 2, 3, 10, 11, 19, 20 and 24 ignore the value and call run() directly rather
            // than going through MNCallback.safeInvoke.
            2 -> {
                action.run()
            }
            3 -> {
                action.run()
            }
            4 -> {
                // Codes 4 to 8 log the CommandError message and then invoke the action. Code 7
                // calls run() directly, while the others go through MNCallback.safeInvoke.
                Timber.w("Failed to archive conversation: ${(value as CommandError).message}")
                MNCallback.safeInvoke(action)
            }
            5 -> {
                Timber.w("Failed to unbookmark conversation: ${(value as CommandError).message}")
                MNCallback.safeInvoke(action)
            }
            6 -> {
                Timber.w("Failed to mute conversation: ${(value as CommandError).message}")
                MNCallback.safeInvoke(action)
            }
            7 -> {
                Timber.w("Failed to mark conversation as read: ${(value as CommandError).message}")
                action.run()
            }
            8 -> {
                Timber.w("Failed to bookmark conversation: ${(value as CommandError).message}")
                MNCallback.safeInvoke(action)
            }
            9 -> {
                // The value is never read here, so any value, null included, is accepted.
                Timber.w("Some errors may have occurred during fetching relevant data. See logs.")
                MNCallback.safeInvoke(action)
            }
            10 -> {
                action.run()
            }
            11 -> {
                action.run()
            }
            12 -> {
                // Codes 12, 14 and 21 share this order: hide the keyboard, run the action, then
                // show the error dialog.
                AppUtil.hideKeyboard()
                action.run()
                DialogUtil.showError(value as CommandError)
            }
            13 -> {
                Timber.w("Could not refresh network: %s", (value as CommandError).message)
                MNCallback.safeInvoke(action)
                // The cast in the log call above already smart-casts value to CommandError, so no
                // second cast is needed.
                DialogUtil.showError(value)
            }
            14 -> {
                AppUtil.hideKeyboard()
                action.run()
                DialogUtil.showError(value as CommandError)
            }
            15 -> {
                action.run()
                Timber.e(value as CommandError)
                // Only status 422 gets the detailed error dialog. An error with status 500, for
                // example, shows just the generic connect_wallet_error toast.
                if (value.isStatus(422)) {
                    DialogUtil.showError(value)
                } else {
                    ToastUtil.showError(R.string.connect_wallet_error)
                }
            }
            16 -> {
                // The action is handed to invite instead of being run here, so
                // ExternalServiceHelper decides when it runs. The loading dialog closes once
                // invite returns.
                ExternalServiceHelper.invite(value as OwnableSpace, action)
                LoadingDialog.close()
            }
            17 -> {
                // Unlike codes 18 and 23, the dialog is shown before the action runs.
                DialogUtil.showError(value as CommandError)
                action.run()
            }
            18 -> {
                action.run()
                DialogUtil.showError(value as CommandError)
            }
            19 -> {
                action.run()
            }
            20 -> {
                action.run()
            }
            21 -> {
                AppUtil.hideKeyboard()
                action.run()
                DialogUtil.showError(value as CommandError)
            }
            22 -> {
                // This uses the same 422 split as code 15, but the action runs last, after the
                // dialog or toast.
                Timber.e(value as CommandError)
                if (value.isStatus(422)) {
                    DialogUtil.showError(value)
                } else {
                    ToastUtil.showError(R.string.connect_wallet_error)
                }
                action.run()
            }
            23 -> {
                action.run()
                DialogUtil.showError(value as CommandError)
            }
            24 -> {
                action.run()
            }
            25 -> {
                // The action is passed to showError as a block, so it runs only when DialogUtil
                // calls that block, not immediately.
                DialogUtil.showError(value as CommandError) { action.run() }
            }
            26 -> {
                MNCallback.safeInvoke(action)
            }
            27 -> {
                MNCallback.safeInvoke(action)
            }
            28 -> {
                MNCallback.safeInvoke(action)
            }
            else -> {
                MNCallback.safeInvoke(action)
            }
        }
    }
}
