/*
 * Flow collector that turns each back gesture event into a drawer back-state update. Widths and
 * translation come from shared mutable holders.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.activity.BackEventCompat
import androidx.compose.material3.DrawerPredictiveBackState
import androidx.compose.material3.internal.PredictiveBack
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects predictive back events and forwards their transformed progress to the drawer's back state.
 */
class PredictiveBackCollector(
    @JvmField val drawerState: DrawerPredictiveBackState,
    @JvmField val isRtl: Boolean,
    @JvmField val anchorWidth: Ref.FloatRef,
    @JvmField val maxWidth: Ref.FloatRef,
    @JvmField val translation: Ref.FloatRef
) : FlowCollector<BackEventCompat> {
    /**
     * The Ref holders are read on every event, so values written into them by whoever shares them
     * apply to the next update.
     */
    override suspend fun emit(backEvent: BackEventCompat) {
        val transformedProgress = PredictiveBack.transform(backEvent.progress)
        // Only a left-edge swipe gives true; any other edge value gives false.
        val swipeEdgeLeft = backEvent.swipeEdge == BackEventCompat.EDGE_LEFT

        drawerState.update(
            transformedProgress,
            swipeEdgeLeft,
            isRtl,
            anchorWidth.element,
            maxWidth.element,
            translation.element
        )
    }
}
