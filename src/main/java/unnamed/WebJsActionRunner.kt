/*
 * Makes one change to the web interface's title bar or back navigation each time it is invoked,
 * and the byte passed in fixes which change. The branches share only the hooks' web interface and
 * its primary title model.
 */
package unnamed

import com.syrino.android.features.webui.WebJSHooks
import com.syrino.android.presenters.permission.DevicePermissionHandler

/** Runs one of several web UI title and navigation actions, chosen by [action]. */
internal class WebJsActionRunner(
    private val hooks: WebJSHooks,
    private val action: Byte,
) : () -> Unit {
    override fun invoke() {
        // Any code other than 0 to 5, negatives included, sets the left item busy, the opposite of
        // code 2.
        when (action.toInt()) {
            0 -> {
                val model = hooks.webInterface.primaryTitle.model
                model.removePrimaryRightItem()
                // Codes 0 and 5 both mark the model dirty right after removing their item.
                model.markDirty()
            }
            1 ->
                DevicePermissionHandler.handlePermission(
                    ContactsPermissionCallback(hooks, 0),
                    DevicePermissionHandler.Permission.CONTACTS,
                )
            2 ->
                hooks.webInterface.primaryTitle.model.togglePrimaryLeftBusy(false)
            3 ->
                hooks.webInterface.exitBack()
            4 ->
                hooks.webInterface.clearDeferredBackAction()
            5 -> {
                val model = hooks.webInterface.primaryTitle.model
                model.removeSecondaryRightItem()
                model.markDirty()
            }
            else ->
                hooks.webInterface.primaryTitle.model.togglePrimaryLeftBusy(true)
        }
    }
}
