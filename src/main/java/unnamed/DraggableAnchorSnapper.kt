/*
 * Drags an anchored component to the position of the anchor for a given value, or does nothing
 * when that value has no anchor.
 */
package unnamed

import androidx.compose.foundation.gestures.AnchoredDragScope
import androidx.compose.foundation.gestures.DraggableAnchors

internal class DraggableAnchorSnapper :
    suspend (AnchoredDragScope, DraggableAnchors<Any?>, Any?) -> Unit {
    override suspend fun invoke(
        scope: AnchoredDragScope,
        anchors: DraggableAnchors<Any?>,
        dragPosition: Any?,
    ) {
        val anchor = anchors.positionOf(dragPosition)
        // positionOf gives NaN for a value with no anchor, and returning here keeps dragTo from
        // receiving NaN.
        if (anchor.isNaN()) return
        scope.dragTo(anchor)
    }
}
