/*
 * Reads LocalPinnableContainer through the given modifier node and stores the result in the shared
 * reference, so the caller can read it after invoking.
 */
package unnamed

import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf
import kotlin.jvm.internal.Ref

class PinnableContainerLambda(private val pinnableContainer: Ref.ObjectRef<Any?>, private val node: CompositionLocalConsumerModifierNode) : () -> Unit {
    override fun invoke() {
        pinnableContainer.element = node.currentValueOf(LocalPinnableContainer)
    }
}
