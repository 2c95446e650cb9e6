/*
 * Applies a header-button update from the page's data to the right-hand items of the primary title
 * model: variant 0 edits the primary right slot and any other variant the secondary right slot. A
 * text update and an icon update each remove the current item first, so when both are present the
 * icon replaces the text. The enabled state is then reapplied and the model marked dirty.
 */
package unnamed

import com.syrino.android.data.json.webui.JSHeaderButtonData
import com.syrino.android.features.webui.WebJSHooks

class HeaderButtonUpdater(private val hooks: WebJSHooks, private val data: JSHeaderButtonData, private val variant: Byte) : () -> Unit {
    override operator fun invoke() {
        when (variant.toInt()) {
            0 -> {
                val model = hooks.webInterface.primaryTitle.model
                if (data.hasTextUpdate()) {
                    model.removePrimaryRightItem()
                    model.setPrimaryRightTextButton(data.text, ContactsPermissionCallback(hooks, 2))
                }
                if (data.hasIconUpdate()) {
                    model.removePrimaryRightItem()
                    model.setPrimaryRightIcon(data.getIconResource(), ContactsPermissionCallback(hooks, 3))
                }
                // Re-applies the model's own isEnabled flag to the right item, whether or not an
                // item was replaced above.
                model.togglePrimaryRightEnabled(model.isEnabled)
                model.markDirty()
            }
            else -> {
                val model = hooks.webInterface.primaryTitle.model
                if (data.hasTextUpdate()) {
                    model.removeSecondaryRightItem()
                    model.setSecondaryRightTextButton(data.text, ContactsPermissionCallback(hooks, 4))
                }
                if (data.hasIconUpdate()) {
                    model.removeSecondaryRightItem()
                    model.setSecondaryRightIcon(data.getIconResource(), ContactsPermissionCallback(hooks, 5))
                }
                // The secondary item is toggled by its id string, as it has no dedicated toggle
                // like the primary one.
                model.toggleRightItemEnabled("ID:Secondary_Right_Action", model.isEnabled)
                model.markDirty()
            }
        }
    }
}
