/*
 * Emits a Cancel for the given press into the node's q, and does nothing when q is null.
 */
package unnamed

import androidx.compose.foundation.AbstractClickableNode
import androidx.compose.foundation.interaction.PressInteraction

class PressCancelEmitter(
    val node: AbstractClickableNode,
    val press: PressInteraction.Press,
) {

    suspend operator fun invoke() {
        node.q?.emit(PressInteraction.Cancel(press))
    }
}
