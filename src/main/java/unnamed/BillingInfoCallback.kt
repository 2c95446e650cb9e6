package unnamed

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.ui.components.todo.base.BaseComponentModel
import java.io.Serializable

/** Sets the row that opened the billing information idle again once it has opened ([kind]: which row). */
class BillingInfoCallback(val model: BaseComponentModel<*>, val kind: Byte) : MNAction, Serializable {
    override fun runThrows() {
        model.markIdle()
    }
}
