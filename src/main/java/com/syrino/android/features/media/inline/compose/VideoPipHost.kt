/*
 * Draws the floating card only when a card model can be built for the current visibility version,
 * so the check runs again whenever an inline player appears on screen or leaves it. The card
 * starts at the stored offset, or at the bottom-end corner of the padded area, and follows the
 * finger while dragged. On release it hands its animatable, bounds and edge state to
 * SnapToEdgeAction.
 */
package com.syrino.android.features.media.inline.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.round
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.media.inline.VideoPipVisibilityRegistry
import com.syrino.android.features.media.pip.MediaPipDragBounds
import com.syrino.android.features.media.pip.MediaPipPositionStore
import kotlinx.coroutines.launch
import unnamed.SnapToEdgeAction

/**
 * The floating video card over the app's screens while a video plays off screen: at the bottom end
 * at first; dragged, it rests against the nearer side (SnapToEdgeAction) and shows there again.
 */
@Composable
fun VideoPipHost() {
    // Reading the version makes this recompose on every visibility change, and the key is passed
    // on to the model builder.
    val visibilityKey by VideoPipVisibilityRegistry.version.collectAsState()
    // A null model means there is nothing to float, so nothing is drawn.
    val model = rememberVideoPipCardModel(visibilityKey) ?: return
    BoxWithConstraints(Modifier.fillMaxSize().padding(MNTheme.spaces.spacing200)) {
        val density = LocalDensity.current
        val cardWidth = with(density) { VIDEO_PIP_CARD_SIZE.width.toPx() }
        val cardHeight = with(density) { VIDEO_PIP_CARD_SIZE.height.toPx() }
        // The bounds keep the whole card inside the padded area: an area 1000 px wide and a card
        // 300 px wide give a maxX of 700, and a card larger than the area gives 0. The bounds are
        // held in updated state because pointerInput(Unit) never restarts, so the drag-end handler
        // must read the latest bounds after a resize.
        val boundsState = rememberUpdatedState(
            MediaPipDragBounds(0f, (constraints.maxWidth - cardWidth).coerceAtLeast(0f), 0f, (constraints.maxHeight - cardHeight).coerceAtLeast(0f)),
        )
        // Until a position has been stored, the card starts at the bottom-end corner.
        val start = MediaPipPositionStore.offset ?: Offset(boundsState.value.maxX, boundsState.value.maxY)
        // Remembered once, so the start position counts only when the card enters composition;
        // after that only the animatable moves it.
        val offsetAnimatable = remember { Animatable(start, Offset.VectorConverter) }
        val offsetState = remember { mutableStateOf(start) }
        // Remembered at the first card width; later density changes do not update it.
        val sizeState = remember { mutableFloatStateOf(cardWidth) }
        // Any positive resting side counts as collapsed to it (the end).
        val thresholdState = rememberUpdatedState<Number>(0f)
        // Starts from the stored side, so the card keeps the edge it collapsed to before.
        val collapsedEdgeState = remember { mutableStateOf(MediaPipPositionStore.collapsedEdge) }
        val scope = rememberCoroutineScope()
        VideoPipCard(
            model,
            modifier = Modifier
                .offset { offsetAnimatable.value.round() }
                .pointerInput(Unit) {
                    // Consuming each change keeps parent scrollers from also handling the drag.
                    detectDragGestures(
                        onDragEnd = {
                            SnapToEdgeAction(offsetAnimatable, 0f, scope, boundsState, sizeState, offsetState, thresholdState, collapsedEdgeState)
                                .invoke()
                        },
                    ) { change, dragAmount ->
                        change.consume()
                        // Each move jumps the card by the drag delta with no animation; snapTo
                        // suspends, which is why it is launched in the remembered scope.
                        scope.launch { offsetAnimatable.snapTo(offsetAnimatable.value + dragAmount) }
                    }
                },
        )
    }
}
