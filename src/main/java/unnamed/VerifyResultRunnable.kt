package unnamed

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.result.SimpleResult

/**
 * Hands a verification request's [result] on, on the thread it runs on: a success runs [onSuccess],
 * a failure gives its error to [resultConsumer]. [kind] 0 is the email verification's.
 */
class VerifyResultRunnable(
    private val result: SimpleResult<*, CommandError>,
    private val onSuccess: MNAction,
    private val resultConsumer: MNConsumer<CommandError>,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (result) {
            is SimpleResult.Success -> onSuccess.run()
            is SimpleResult.Failure -> resultConsumer.accept(result.error)
        }
    }
}
