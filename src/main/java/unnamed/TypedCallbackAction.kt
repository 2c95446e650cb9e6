/*
 * Runs a callback flow chosen by a byte code fixed at construction. Codes 0–2 run the action, then
 * hand the consumer to one of three menu item handlers. Code 3 closes the loading dialog and
 * invokes both callbacks through safe wrappers, and any other code calls them directly.
 */
package unnamed

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.constants.MoreMenuAction
import com.syrino.android.features.content.composer.component.AttachmentFabMenu
import com.syrino.android.models.utils.MoreMenuResult
import com.syrino.android.ui.dialogs.LoadingDialog

import java.io.Serializable

/**
 * Serializable action that runs one of several callback flows, chosen by [kind].
 */
class TypedCallbackAction : MNAction, Serializable {
    @JvmField val kind: Byte
    @JvmField val action: MNAction?
    @JvmField val consumer: MNConsumer<Any?>?

    constructor(consumer: MNConsumer<Any?>?, action: MNAction?) {
        // The two-argument constructor always selects code 4, which falls to the else branch; its
        // argument order is consumer then action.
        kind = 4
        this.action = action
        this.consumer = consumer
    }

    override fun runThrows() {
        when (kind.toInt()) {
            0 -> {
                action?.run()
                AttachmentFabMenu.onFirstItemSelected(consumer)
                return
            }
            1 -> {
                action?.run()
                AttachmentFabMenu.onSecondItemSelected(consumer)
                return
            }
            2 -> {
                action?.run()
                AttachmentFabMenu.onThirdItemSelected(consumer)
                return
            }
            3 -> {
                LoadingDialog.close()
                MNCallback.safeInvoke(action)
                MNCallback.safeInvoke(consumer, MoreMenuResult.create(MoreMenuAction.POST_BLACKLIST_TOGGLE))
                return
            }
            else -> {
                LoadingDialog.close()
                // Both callbacks must be non-null here, since !! throws on null; the consumer
                // receives true before the action runs.
                consumer!!.accept(true)
                action!!.run()
                return
            }
        }
    }

    constructor(action: MNAction?, consumer: MNConsumer<Any?>?, kind: Byte) {
        this.kind = kind
        this.action = action
        this.consumer = consumer
    }
}
