/*
 * Turns a multiple-permission state into a Boolean callback, with kind choosing which test runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MutableMultiplePermissionsState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale

@OptIn(ExperimentalPermissionsApi::class)
class PermissionStateCheck(
    val state: MutableMultiplePermissionsState,
    val kind: Byte
) : Function0<Boolean> {
    override fun invoke(): Boolean = when(kind) {
        // Kind 0 is true when every permission is granted, or when revokedPermissions is empty. An
        // empty permission list counts as all granted.
        0.toByte() -> !state.permissions.any {
            !it.status.isGranted
        } || state.revokedPermissions.isEmpty()
        else -> state.permissions.any {
            // Any other kind is true once any permission should show a rationale, and false for an
            // empty list.
            it.status.shouldShowRationale
        }
    }
}
