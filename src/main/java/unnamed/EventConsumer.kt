/*
 * Runs one of many fixed callback behaviours on a single result value, chosen by the byte given at
 * construction, as a serializable consumer. acceptThrows switches on that byte. Several indices do
 * nothing and several show a command error in a dialog. Some only log, and a few act on the app:
 * they start network sign-in onboarding, open the invite screen, add a live space to the online
 * list or show a host-approval dialog. An index without its own branch falls to else, which treats
 * the input as a command error, logs it and shows it.
 */
package unnamed

import androidx.compose.runtime.currentComposer
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.App
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.user.InviteRequestUpdateData
import com.syrino.android.features.invite.screens.InviteFragment
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy
import com.syrino.android.features.onboarding.internal.InternalOnboarding
import com.syrino.android.features.onboarding.internal.OneShotAction
import com.syrino.android.ui.compose.components.popups.PopupLayoutState
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.dialogs.compose.SmallDialog
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable
import timber.log.Timber

class EventConsumer(
    private val handlerIndex: Byte,
) : MNConsumer<Any?>, Serializable {

    override fun acceptThrows(input: Any?) {
        // Each branch casts input to the type its handler expects, so a value of another type throws
        // ClassCastException out of acceptThrows.
        when (handlerIndex.toInt()) {
            // Ignores the input and starts the network sign-in onboarding strategy.
            0 -> {
                ExternalOnboarding.navigator
                    .beginStrategy(ExternalOnboardingStrategy.NETWORK_SIGN_IN)
            }

            1, 2, 3, 4, 5, 7, 12, 13, 14, 15, 17, 18, 23 -> {
                // These handlers ignore their result
            }

            // Shows the error dialog without logging it, unlike the else branch.
            6, 9, 10, 11, 26 -> {
                val error = input as CommandError
                DialogUtil.showError(error)
            }

            8 -> {
                Timber.e("Failed to update the removal of coachmark for Flex Space.")
            }

            16 -> {
                // Network.current() is read when the result arrives, so the invite targets
                // whichever network is current at that moment.
                InviteFragment.createForSpace(Network.current().id).show()
            }

            19 -> {
                val liveSpace = input as LiveSpace
                Timber.d(
                    "[livestream-pusher] GlobalLiveActivity STARTED fetch SUCCESS | liveSpaceId=%s",
                    liveSpace.id
                )
                val onlineLiveList = Network.current().onlineLiveSpaces
                // The space is added to the list before its property change is notified, so
                // listeners of that change already find it in the list.
                onlineLiveList.dynamicAdd(liveSpace)
                liveSpace.notifyPropertyChanged(2)
            }

            20 -> {
                val error = input as CommandError
                Timber.w("GraphQL session expiry bubbled: ${error.message}")
            }

            21 -> {
                val resolved = input as Boolean
                Timber.d("GraphQL membership resolution started (resolved=$resolved)")
            }

            22 -> {
                val error = input as CommandError
                Timber.w("GraphQL membership resolution bubbled: ${error.message}")
            }

            24 -> {
                val error = input as CommandError
                Timber.w("Inline video progress write failed: %s", error.message)
            }

            25 -> {
                val error = input as CommandError
                DialogUtil.showError(error)
                // Does the same as the plain error branch but also dismisses the loading dialog
                // once the error is shown.
                LoadingDialog.close()
            }

            27 -> {
                val error = input as CommandError
                Timber.e(error)
            }

            28 -> {
                val data = input as InviteRequestUpdateData
                // A non-paid approval is treated as fatal: it logs that a callback is missing and
                // starts the app's terminal failure.
                if (!data.isPaidHostApproval) {
                    val className = InternalOnboarding::class.simpleName
                    val message =
                        "$className needs to provide a valid callback to respond to Pusher event for Host Approval."
                    Timber.e(message)
                    App.beginTerminalFailure()
                } else {
                    // For paid approvals, the dialog content is composable 12, run with a one-shot
                    // action around callback 14, and all five popup layout flags are false.
                    val action = OneShotAction(IndexedCallback(14))
                    SmallDialog(PopupLayoutState(false, false, false, false, false)) {
                        IndexedComposableContent(action, 12).invoke(currentComposer, 0)
                    }.show()
                }
            }

            else -> {
                val error = input as CommandError
                Timber.e(error)
                DialogUtil.showError(error)
            }
        }
    }
}
