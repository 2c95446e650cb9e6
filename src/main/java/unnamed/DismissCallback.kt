package unnamed

import com.syrino.android.app.callbacks.OnDialogDismissListener
import java.io.Serializable

/** Dismiss listeners picked by [kind]: 2, a camera screen closed, told on to [listener] when there is one. */
class DismissCallback(private val listener: OnDialogDismissListener?, val kind: Int) : OnDialogDismissListener, Serializable {
    override fun onDismiss() {
        listener?.onDismiss()
    }
}
