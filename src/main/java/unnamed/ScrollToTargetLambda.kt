package unnamed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import com.syrino.android.features.profile.models.ScrollTargetState

// Scrolls so the target's top lands at the middle of the viewport, then reports the scroll.
suspend fun scrollToTarget(
    coordinates: LayoutCoordinates,
    scrollState: ScrollState,
    targetState: ScrollTargetState,
) {
    // Root y of 900 with a 600 px viewport scrolls by 600; negative deltas scroll back up.
    scrollState.animateScrollBy(
        coordinates.positionInRoot().y - scrollState.viewportSize / 2
    )
    targetState.onScrolled()
}
