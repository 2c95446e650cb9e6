/*
 * Passes each CommandError it is given straight to DialogUtil.showError and returns that call's
 * result.
 */
package unnamed

import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.utils.DialogUtil

/** Shows a failed request's error. */
class ErrorCallback : (CommandError) -> Unit {
    override fun invoke(error: CommandError) = DialogUtil.showError(error)
}
