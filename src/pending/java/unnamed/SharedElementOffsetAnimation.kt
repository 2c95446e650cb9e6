package unnamed

import androidx.compose.animation.SharedElement
import androidx.compose.animation.SharedElementKt
import androidx.compose.ui.geometry.Offset

suspend fun animateSharedElementOffset(element: SharedElement, targetPosition: Long) {
    // The next line runs only after animateTo returns. Cancellation skips it.
    element.f.animateTo(Offset.Zero, SharedElementKt.a, Offset(SharedElementKt.toOffset_TH1AsA0(targetPosition)))

    // Set once the offset has finished animating to zero
    element.g = true
}
