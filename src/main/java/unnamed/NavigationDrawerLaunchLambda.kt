/*
 * Runs two collectors at the same time in the receiver scope, one for each error flow of the
 * drawer view model. Each launch is a separate child coroutine, so the second collector starts
 * without waiting for the first flow to end. Every emission first clears the dialog-shown flag
 * through DialogUtil, then may show a toast.
 */
package unnamed

import com.syrino.android.features.drawer.pages.NavigationDrawerViewModel
import com.syrino.android.ui.utils.DialogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Launches the drawer's two collectors side by side. */
internal fun CoroutineScope.launchDrawerCollectors(viewModel: NavigationDrawerViewModel) {
    launch {
        viewModel.drawerErrorWithResString.collect { (messageId, snackBarType) ->
            DialogUtil.setDialogShown(false)
            // Only a positive id shows a toast. Zero or a negative id just dismisses the dialog.
            if (messageId > 0) {
                DialogUtil.showToast(messageId, snackBarType)
            }
        }
    }
    launch {
        viewModel.drawerErrorState.collect { resState ->
            DialogUtil.setDialogShown(false)
            when (resState) {
                is Mn400.E400ResState.Loading -> {
                }
                is Mn400.E400ResState.Success -> {
                    logD {
                        "!!! E400 Success !!!\n" +
                                "Status Code: ${resState.data.eStatusCode} \n" +
                                "Message: ${resState.data.eMsg} \n" +
                                "Doing Id:  ${resState.data.eDoingId}"
                    }
                    // The warning toast appears only when the status code's message resource
                    // resolves to a non-empty string. Loading, Error and other states only clear
                    // the dialog flag.
                    if (getStringRes(resState.data.eStatusCode.errorMessageRes).isNotEmpty()) {
                        DialogUtil.showToast(
                            resState.data.eStatusCode.errorMessageRes,
                            ToastMessage.ErrorType.WARNING
                        )
                    }
                }
                is Mn400.E400ResState.Error -> {
                }
                else -> {}
            }
        }
    }
}
