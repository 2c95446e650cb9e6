/*
 * Settles a dragged offset against the nearest edge of the drag bounds when invoked. It reads the
 * animatable's current offset and picks the nearest edge. It then stores the snapped offset in the
 * shared state and in MediaPipPositionStore, and may record that edge as collapsed. Last, it
 * launches an animation to that offset. It returns null only when the edge ordinal is neither 0
 * nor 1.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import com.syrino.android.features.media.pip.MediaPipDragBounds
import com.syrino.android.features.media.pip.MediaPipEdge
import com.syrino.android.features.media.pip.MediaPipPositionStore
import com.syrino.android.features.media.pip.nearestEdge
import com.syrino.android.features.media.pip.snapToNearestEdge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SnapToEdgeAction(
    private val offsetAnimatable: Animatable<Offset, *>,
    private val dragCurrentOffset: Float,
    private val scope: CoroutineScope,
    private val boundsState: State<MediaPipDragBounds>,
    private val sizeState: MutableFloatState,
    private val offsetState: MutableState<Offset>,
    private val thresholdState: State<Number>,
    private val collapsedEdgeState: MutableState<MediaPipEdge>
) : () -> Unit? {
    override fun invoke(): Unit? {
        val current = offsetAnimatable.value
        val edge = nearestEdge(boundsState.value, current)
        val target: Float
        // The first edge lies on the negative side, the second on the positive side.
        when (edge.ordinal) {
            0 -> target = -sizeState.floatValue

            1 -> target = sizeState.floatValue

            else -> {
                ErrorReporter.noWhenBranchMatched()
                return null
            }
        }

        // The snapped offset comes from the bounds, the current offset and dragCurrentOffset, and
        // it is this value, not the raw current one, that is stored and animated to.
        val offset = snapToNearestEdge(boundsState.value, current, dragCurrentOffset)
        offsetState.value = offset
        MediaPipPositionStore.update(offset)
        // The edge is recorded as collapsed only when the signed target exceeds the threshold;
        // e.g. with size 40 and threshold 30, ordinal 1 gives 40 > 30 and records it, while
        // ordinal 0 gives -40 and does not.
        if (target > thresholdState.value.toFloat()) {
            collapsedEdgeState.value = edge
            MediaPipPositionStore.updateCollapsedEdge(edge)
        }

        // The animation starts only after the state and the store already hold the snapped offset.
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = AnimateOffsetLambda(offsetAnimatable, offset, null, 1.toByte()) as suspend CoroutineScope.() -> Unit)
        return Unit
    }
}
