package unnamed

import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import kotlin.jvm.internal.Ref

/**
 * Waits for touch slop and tells a drag apart from a release or a cancellation.
 * [totalOffset] holds the packed over-slop offset reported when slop is crossed.
 */
internal suspend fun AwaitPointerEventScope.awaitTouchSlopDrag(
    pointerId: PointerId,
    totalOffset: Ref.LongRef,
): DragOutcome {
    // The slop callback consumes the change and stores the over-slop offset, so a drag needs both
    // a non-null change and a specified offset.
    val slopChange = awaitTouchSlopOrCancellation(pointerId) { change, over ->
        change.consume()
        totalOffset.element = over.packedValue
    }
    if (slopChange != null && Offset(totalOffset.element).isSpecified) {
        return DragOutcome.Drag
    }

    // With no drag, the first change of the current event decides: a release is Up, anything else
    // Cancel.
    val upChange = currentEvent.changes.first()
    return if (upChange.changedToUpIgnoreConsumed()) {
        upChange.consume()
        DragOutcome.Up
    } else {
        DragOutcome.Cancel
    }
}
