package com.syrino.android.features.media

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import com.syrino.android.features.media.pip.MediaPipDragBounds
import com.syrino.android.features.media.pip.MediaPipEdge
import com.syrino.android.features.media.pip.MediaPipPositionStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.SnapToEdgeAction

/** The floating card's drag end (SnapToEdgeAction, as VideoPipHost runs it): it rests against the nearer side. */
class MediaPipDragTest {

    private val bounds = mutableStateOf(MediaPipDragBounds(0f, 400f, 0f, 900f))
    private val clock = BroadcastFrameClock()
    private val scope = CoroutineScope(Dispatchers.Unconfined + clock)

    private fun snap(dropped: Offset, dragCurrentOffset: Float, collapsed: androidx.compose.runtime.MutableState<MediaPipEdge>): Animatable<Offset, *> {
        val animatable = Animatable(dropped, Offset.VectorConverter)
        SnapToEdgeAction(animatable, dragCurrentOffset, scope, bounds, mutableFloatStateOf(280f), mutableStateOf(dropped), mutableStateOf<Number>(0f), collapsed)
            .invoke()
        // Frames until the card has moved to where it rests.
        var time = 0L
        repeat(100) { clock.sendFrame(time); time += 16_000_000L }
        return animatable
    }

    @Test
    fun aCardDroppedLeftOfTheMiddleRestsAtTheStartWithoutCollapsing() {
        val collapsed = mutableStateOf(MediaPipEdge.End)
        val card = snap(Offset(150f, 500f), 40f, collapsed)
        // The vertical drag not yet applied moves it down; it stays within the bounds.
        assertEquals(Offset(0f, 540f), card.value)
        assertEquals(Offset(0f, 540f), MediaPipPositionStore.offset)
        // Only a side whose signed card size passes the threshold records a collapse.
        assertEquals(MediaPipEdge.End, collapsed.value)
    }

    @Test
    fun aCardDroppedRightOfTheMiddleRestsAtTheEndAndCollapsesThere() {
        val collapsed = mutableStateOf(MediaPipEdge.Start)
        val card = snap(Offset(260f, 950f), 0f, collapsed)
        assertEquals(Offset(400f, 900f), card.value)
        assertEquals(MediaPipEdge.End, collapsed.value)
        assertEquals(MediaPipEdge.End, MediaPipPositionStore.collapsedEdge)
    }
}
