/*
 * Runs one of many callbacks on the input given to acceptThrows, chosen by the byte id fixed at
 * construction. Most ids cast the input to CommandError and report it by closing the loading
 * dialog, showing an error dialog or toast, or logging, in various mixes. Ids 10, 11, 13 and 15
 * act on a fragment, a link edit component or a space instead. Any id not matched, including
 * negatives and anything above 28, takes the else branch.
 */
package unnamed

import com.syrino.android.R
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil

// handlerId selects which of the bundled callbacks runs
class CommandErrorHandler(private val handlerId :Byte) : com.syrino.android.app.callbacks.MNConsumer, java.io.Serializable {
    /**
     * Each branch casts the input first, so an input of the wrong type for the id throws
     * ClassCastException before any dialog, toast or log call runs.
     */
    override fun acceptThrows(input: Any?) {
        when(handlerId) {
            0.toByte() -> {
                val e = input as com.syrino.android.app.network.CommandError;
                // Ids 0, 18, 19, 21 and 22 close the loading dialog before reporting; id 0 reports
                // in a dialog, the others in a toast.
                LoadingDialog.close();
                DialogUtil.showError(e)
            }
            1.toByte() -> {
                val e = input as com.syrino.android.app.network.CommandError;
                // Ids 1, 24, 25 and 27 show the error dialog without touching the loading dialog.
                DialogUtil.showError(e)
            }
            2.toByte() -> {
                val e = input as com.syrino.android.app.network.CommandError;
                timber.log.Timber.d(e)
            }
            3.toByte() -> {
                val model = input as com.syrino.android.ui.components.NavigationButtonModel;

            }
            4.toByte() -> {
                val e = input as com.syrino.android.app.network.CommandError;

            }
            5.toByte() -> {
                val e = input as com.syrino.android.app.network.CommandError;
                // Only the fixed text is logged; the error object is not passed to the logger.
                timber.log.Timber.w("Failed to fetch indicators!")
            }
            6.toByte() -> {
                val e = input as com.syrino.android.app.network.CommandError;

            }
            7.toByte() -> {
                val e = input as com.syrino.android.app.network.CommandError;
                // The message is substituted into %s, so a null message is formatted as the text
                // null.
                timber.log.Timber.d("Failed to refresh current user: %s",e.message)
            }
            8.toByte() -> {
                val e = input as com.syrino.android.app.network.CommandError;
                // Unlike id 0, the toast uses a fixed string resource instead of the error, and
                // the loading dialog is closed after the toast.
                com.syrino.android.models.utils.ToastUtil.showWarning(R.string.error_try_again);
                LoadingDialog.close()
            }
            9.toByte() -> {
                val e = input as com.syrino.android.app.network.CommandError;

            }
            10.toByte() -> {
                // Ids 10 and 11 run the same code.
                val fragment = input as com.syrino.android.features.chat.fragments.PairConversationDetailFragment;
                fragment.show()
            }
            11.toByte() -> {
                val fragment = input as com.syrino.android.features.chat.fragments.PairConversationDetailFragment;
                fragment.show()
            }
            12.toByte() -> {
                val e = input as com.syrino.android.app.network.CommandError;
                com.syrino.android.models.utils.ToastUtil.showError(e)
            }
            13.toByte() -> {
                val component = input as com.syrino.android.features.profile.components.LinkEditComponent;
                // Runs only when no link is resolved yet, no error is set, the model is not busy
                // and the text has a non-whitespace character; otherwise the input is ignored.
                if (!component.model.hasResolvedLink && !component.model.hasError && !component.model.isBusy && component.inputText.isNotBlank()) {
    // The tag-2 callback is the shared last step: it is called directly for non-URL text, or
    // handed into the tag-15 handler on the network path.
    val successCallback = unnamed.TaggedConsumer2(
                component,
                2);
    val urlPattern = androidx.core.util.PatternsCompat.WEB_URL;
    // matches() needs the whole text to be a web URL, so text such as see example.com takes the
    // else branch.
    if (urlPattern.matcher(component.inputText).matches()) {
        // Marking busy before the request makes a repeat call fail the isBusy check above for as
        // long as the model stays busy.
        component.model.markBusy();
        com.syrino.android.app.network.NetworkPresenter.resolveEmbeddedLink(component, component.inputText, "personal_link", unnamed.SwitchChangeListener(component, 18), unnamed.OnboardingDoneHandler(successCallback, component, 15))
    } else {
        successCallback.accept(component)
    }
}
            }
            14.toByte() -> {
                val f = input as com.syrino.android.ui.screens.PlaceholderFragment;

            }
            15.toByte() -> {
                val it = input as com.syrino.android.app.models.spaces.api.OwnableSpace;
                val eventFeature = it.eventFeature
// New events are marked before the live-event check runs.
eventFeature.markNewEvents()
eventFeature.checkForLiveEvents()
            }
            16.toByte() -> {
                val error = input as com.syrino.android.app.network.CommandError;

            }
            17.toByte() -> {
                val e = input as com.syrino.android.app.network.CommandError;
                // Ids 17, 20, 28 and the else branch pass the error to the logger as a throwable
                // alongside the message.
                timber.log.Timber.e(e, "Failed to mark lesson complete")
            }
            18.toByte() -> {
                val e = input as com.syrino.android.app.network.CommandError;
                LoadingDialog.close();
                com.syrino.android.models.utils.ToastUtil.showError(e)
            }
            19.toByte() -> {
                val e = input as com.syrino.android.app.network.CommandError;
                LoadingDialog.close();
                com.syrino.android.models.utils.ToastUtil.showError(e)
            }
            20.toByte() -> {
                val e = input as com.syrino.android.app.network.CommandError;
                timber.log.Timber.e(e, "Failed to mark video lesson complete")
            }
            21.toByte() -> {
                val e = input as com.syrino.android.app.network.CommandError;
                LoadingDialog.close();
                com.syrino.android.models.utils.ToastUtil.showError(e)
            }
            22.toByte() -> {
                val e = input as com.syrino.android.app.network.CommandError;
                LoadingDialog.close();
                com.syrino.android.models.utils.ToastUtil.showError(e)
            }
            23.toByte() -> {
                val commandError = input as com.syrino.android.app.network.CommandError;

            }
            24.toByte() -> {
                val e = input as com.syrino.android.app.network.CommandError;
                DialogUtil.showError(e)
            }
            25.toByte() -> {
                val e = input as com.syrino.android.app.network.CommandError;
                DialogUtil.showError(e)
            }
            26.toByte() -> {
                val e = input as com.syrino.android.app.network.CommandError;
                // Here only the message is concatenated into the log text, and the error itself is
                // not passed to the logger before the dialog is shown.
                timber.log.Timber.e("Failed to delete comment: "+e.message);
                DialogUtil.showError(e)
            }
            27.toByte() -> {
                val e = input as com.syrino.android.app.network.CommandError;
                DialogUtil.showError(e)
            }
            28.toByte() -> {
                val e = input as com.syrino.android.app.network.CommandError;
                timber.log.Timber.e(e, "Failed to toggle bookmark")
            }
            else -> {
                val e = input as com.syrino.android.app.network.CommandError;
                timber.log.Timber.e(e, "Failed to mark lesson as completed")
            }
        }
    }

}
