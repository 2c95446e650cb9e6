/*
 * Drives a range slider drag inside a pointer input block. On the first press it picks the nearer
 * thumb, using the slop direction to break the tie when both thumbs overlap, and moves that thumb
 * to the press point. It then tracks horizontal movement while sliderState is marked as dragging.
 * Start and end effects run in scope with the drag interaction.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.horizontalDrag
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.material3.RangeSliderState
import androidx.compose.material3.awaitSlop
import androidx.compose.material3.internal.pointerSlop
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.positionChange
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles slider dragging related pointer events.
 */
class RangeSliderDragHandler(
    val sliderState: RangeSliderState,
    val stateHolder: TopicQueueStore,
    val scope: CoroutineScope,
) {
    suspend fun AwaitPointerEventScope.handle() {
        val rangeSliderState = stateHolder.rangeState as RangeSliderState
        val down = awaitFirstDown(requireUnconsumed = false)
        val dragInteraction = DragInteraction.Start()
        // In RTL the x position is mirrored against totalWidth, so a press at 30 on a slider 300
        // wide counts as 270.
        var dragOffset: Float = down.position.x.let {
            if (sliderState.isRtl) {
                sliderState.totalWidth - it
            } else {
                it
            }
        }
        // The thumb closest to the press wins; on an exact tie the start thumb is chosen only when
        // the press lies before its offset.
        var isStartThumb: Boolean = when {
            abs(rangeSliderState.rawOffsetStart - dragOffset) <
                abs(rangeSliderState.rawOffsetEnd - dragOffset) -> true
            abs(rangeSliderState.rawOffsetStart - dragOffset) >
                abs(rangeSliderState.rawOffsetEnd - dragOffset) -> false
            else -> sliderState.rawOffsetStart > dragOffset
        }
        awaitSlop(down.id, down.type)
            ?.let { (pointerInputChange, offset) ->
                val touchSlop = pointerSlop(viewConfiguration, down.type)
                val offsetEnd = abs(sliderState.rawOffsetEnd - dragOffset)
                val offsetStart = abs(sliderState.rawOffsetStart - dragOffset)
                // when both thumbs are overlapped and the drag slop could go from both sides
                if (offsetEnd < touchSlop && offsetStart < touchSlop) {
                    // The sign of the slop offset decides: in LTR a negative offset picks the
                    // start thumb, in RTL a non-negative one does.
                    isStartThumb = when {
                        sliderState.isRtl -> offset >= 0
                        else -> offset < 0
                    }
                    dragOffset += pointerInputChange.positionChange().x
                }
            }
        // The first delta is the distance from the chosen thumb's raw offset to the press point.
        rangeSliderState.onDrag(
            isStartThumb,
            dragOffset - if (isStartThumb) {
                rangeSliderState.rawOffsetStart
            } else {
                rangeSliderState.rawOffsetEnd
            }
        )

        scope.launch {
            dragStartEffect(
                stateHolder = stateHolder,
                dragStart = isStartThumb,
                dragInteraction = dragInteraction
            )
        }

        val finishInteraction: DragInteraction = try {
            sliderState.isDragging = true
            // horizontalDrag returning true gives Stop, false gives Cancel, and cancellation also
            // gives Cancel; finally clears isDragging in every case.
            if (
                horizontalDrag(down.id) {
                    sliderState.onDrag(
                        isStartThumb,
                        it.positionChange().x
                    )
                    it.consume()
                }
            ) {
                DragInteraction.Stop(dragInteraction)
            } else {
                DragInteraction.Cancel(dragInteraction)
            }
        } catch (c: CancellationException) {
            DragInteraction.Cancel(dragInteraction)
        } finally {
            sliderState.isDragging = false
        }

        // Runs after isDragging is cleared and receives the thumb that was dragged.
        sliderState.gestureEndAction(isStartThumb)

        scope.launch {
            endDragEffect(
                stateHolder = stateHolder,
                dragStart = isStartThumb,
                dragInteraction = finishInteraction
            )
        }
    }
}
