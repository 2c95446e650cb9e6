/*
 * Supplies an animation duration scale that follows the system setting, read lazily through a
 * snapshot float state. The first read of scaleFactor seeds the state from the flow's current
 * value and launches a collector in scope that keeps it updated. Later reads only return the
 * state, and scope has to be set before the first read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.MotionDurationScale
import androidx.compose.ui.platform.getAnimationScaleFlowFor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * [MotionDurationScale] that follows the system animation scale for [context].
 * The scale is collected in [scope] once it is first requested.
 */
class WindowMotionDurationScale(
    private val context: Context
) : MotionDurationScale {

    /**
     * Starts at 1, which leaves durations unchanged, until the first read replaces it.
     */
    private val scaleFactorState: MutableFloatState = mutableFloatStateOf(1f)

    override val scaleFactor: Float
        get() {
            val scaleJob = this.scaleJob
            val scaleFactorState = this.scaleFactorState

            // A null scaleJob marks the first read. Once the job is set, no second collector is
            // launched.
            if (scaleJob == null) {
                val scaleFactorFlow = getAnimationScaleFlowFor(context)
                scaleFactorState.floatValue = scaleFactorFlow.value
                val coroutineScope = scope
                if (coroutineScope != null) {
                    this.scaleJob = coroutineScope.launch {
                        scaleFactorFlow.collect { newScale ->
                            scaleFactorState.floatValue = newScale
                        }
                    }
                } else {
                    // Without a scope, no collector starts and scaleJob stays null, so the next
                    // read tries again.
                    ClosedStateThrower.throwIllegalState(
                        "MotionDurationScale scale factor requested before recomposer loop start"
                    )
                    // Reached only if the call above returns, in which case 0 is reported.
                    return 0f
                }
            }
            return scaleFactorState.floatValue
        }

    /**
     * Assigned from outside, and must be non-null before scaleFactor is first read.
     */
    var scope: CoroutineScope? = null
    var scaleJob: Job? = null
}
