/*
 * Stores the receiving ScrollScope in scrollingLogic.k, then runs block with scrollingLogic.l as
 * its receiver.
 */
package unnamed

import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic

private suspend fun ScrollScope.scrollWithBlockLambda(
    scrollingLogic: ScrollingLogic,
    block: suspend NestedScrollScope.() -> Unit
) {
    scrollingLogic.k = this
    block(scrollingLogic.l)
}
