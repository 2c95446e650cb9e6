/*
 * Returns the wrapped drop target only when the predicate accepts the event, and null otherwise.
 * Both kind values give the same result.
 */
package unnamed

import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.DragAndDropTarget

internal class DragAndDropTargetFilter(
    private val predicate: (DragAndDropEvent) -> Boolean,
    private val target: DragAndDropTarget,
    private val kind: Byte
): (DragAndDropEvent) -> DragAndDropTarget? {
    override operator fun invoke(event: DragAndDropEvent) = when (kind) {
        0.toByte() -> target.takeIf { predicate(event) }
        else -> target.takeIf { predicate(event) }
    }
}
