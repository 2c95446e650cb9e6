package unnamed

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.component.button.ButtonModel

/** No conversation starter to offer ([kind] 25, the one kind made): [button] goes, then [action] runs. */
class ButtonActionCallback(
    private val button: ButtonModel,
    private val action: MNAction,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : MNAction {
    override fun runThrows() {
        button.toggleGone()
        action.run()
    }
}
