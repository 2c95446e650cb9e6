package unnamed

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable

/** A web screen that could not open: shows the error. */
class WebUiErrorCallback(private val kind: Byte) : MNConsumer<CommandError>, Serializable {
    override fun accept(error: CommandError) = DialogUtil.showError(error)
}
