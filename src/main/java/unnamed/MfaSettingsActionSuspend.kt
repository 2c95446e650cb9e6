/*
 * Starts the reset request and returns without waiting for the server. The answer arrives later
 * through the success or failure callback, and the coroutine scope it receives goes unused.
 */
package unnamed

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.settings.viewmodels.MFASettingsFragmentModel
import com.syrino.android.ui.dialogs.compose.SmallDialogScope
import com.syrino.android.ui.utils.DialogUtil
import kotlinx.coroutines.CoroutineScope

/** Resets the user's authenticator; once the server has, [MFAResetConsumer] signs out. A refusal clears the loading. */
internal class MfaSettingsActionSuspend(
    private val model: MFASettingsFragmentModel,
    private val dialogScope: SmallDialogScope,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // On success, the result goes to an MFAResetConsumer of kind 0 that shares this model and
        // dialog scope.
        NetworkPresenter.resetMFA(FragmentNavigator.subscriptionHandler, { MFAResetConsumer(model, dialogScope, 0).accept(it) }, { error ->
            model.isLoading.value = false
            // Loading is turned off first, so the spinner stops even while the error shows.
            DialogUtil.showError(error)
        })
    }
}
