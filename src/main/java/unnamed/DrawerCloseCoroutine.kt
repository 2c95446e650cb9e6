/*
 * Closes the given Compose drawer, suspending in DrawerState.close until the close completes.
 */
package unnamed

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

class DrawerCloseCoroutine(val state: DrawerState, val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.close()
    }
}
