/*
 * Closes a Compose drawer when invoked: it asks the drawer's confirmStateChange whether Closed is
 * allowed and, only then, launches close() on the given scope. invoke returns true for any kind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DrawerToggleAction(
    private val drawerState: DrawerState,
    private val scope: CoroutineScope,
    private val kind: Byte,
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        when (kind) {
            0.toByte() -> updateState(drawerState, DrawerValue.Closed)
            else -> updateState(drawerState, DrawerValue.Closed)
        }
        return true
    }

    private fun updateState(drawerState: DrawerState, targetValue: DrawerValue) {
        // A false answer skips the launch, so the drawer stays as it is.
        if (drawerState.confirmStateChange.invoke(targetValue)) {
            scope.launch { drawerState.close() }
        }
    }
}
