/*
 * A suspend function object that verifies an email through the view model's verification service.
 * It then posts a VerifyResultRunnable to the UI thread, carrying the result, the success action
 * and the error consumer.
 */
package unnamed

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.emailverification.models.EmailUpdateViewModel
import kotlinx.coroutines.CoroutineScope

class VerifyEmailLambda(
    private val viewModel: EmailUpdateViewModel,
    private val email: String,
    private val onSuccess: MNAction,
    private val resultConsumer: MNConsumer<CommandError>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.emailVerificationService.verifyEmail(email)
        // The service call finishes on the calling coroutine; the callbacks are moved to the UI
        // thread only afterwards.
        AppUtil.runOnUiThread(VerifyResultRunnable(result, onSuccess, resultConsumer, 0))
    }
}
