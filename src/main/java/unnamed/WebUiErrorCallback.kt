package unnamed

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable

/**
 * As a consumer: a web screen that could not open shows the error. As an action, for the plan
 * toggle: kind 5 the plan changed (a toast, then back to the bundle), kind 6 its refusal was read
 * (back to the bundle); kind 1, after the error of a settings screen that could not load (back).
 */
class WebUiErrorCallback(private val kind: Byte) : MNConsumer<CommandError>, MNAction, Serializable {
    override fun acceptThrows(error: CommandError) = DialogUtil.showError(error)

    override fun runThrows() {
        if (kind == 5.toByte()) ToastUtil.showSuccess(R.string.plan_changed)
        FragmentNavigator.handleBackPressed()
    }
}
