package unnamed

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable

/**
 * Error consumers of the course screens; [kind] 9 (opening coursework behind the loading dialog)
 * closes the dialog first, every kind shows the error.
 */
class ErrorHandler2(private val kind: Byte) : MNConsumer<CommandError>, Serializable {
    override fun acceptThrows(error: CommandError) {
        if (kind.toInt() == 9) LoadingDialog.close()
        DialogUtil.showError(error)
    }
}
