/*
 * Runs a fling inside a nested scroll scope. The 2D velocity packed in a Long is reduced to its
 * magnitude for the fling behavior. The speed it reports as consumed is then split back into x and
 * y parts and written to the shared result ref, which is the only output.
 */
package unnamed

import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.`ScrollingLogic2D$doFlingAnimation$2$flingScope$1`
import androidx.compose.foundation.gestures.`_access$getAngle_TH1AsA0`
import androidx.compose.foundation.gestures.`_access$getMagnitude_TH1AsA0`
import androidx.compose.ui.unit.Velocity
import kotlin.jvm.internal.Ref

class FlingVelocityUpdate(
    val owner: FlingAnimationOwner,
    val initialVelocity: Long,
    val result: Ref.LongRef,
) {
    /**
     * Copied from initialVelocity on each call, so repeated invocations start from the same
     * velocity.
     */
    private var velocity: Long = 0L

    suspend operator fun invoke(scope: NestedScrollScope) {
        velocity = initialVelocity
        val flingScope = `ScrollingLogic2D$doFlingAnimation$2$flingScope$1`(owner, scope, velocity)
        val consumed = with(owner.flingBehavior) {
            flingScope.performFling(`_access$getMagnitude_TH1AsA0`(velocity))
        }
        // With a NaN angle there is no direction to split along, so all of the consumed speed goes
        // to y.
        result.element = if (`_access$getAngle_TH1AsA0`(velocity).isNaN()) {
            Velocity(0.0f, consumed)
        } else {
            // Split the consumed speed back along the original fling direction.
            Velocity(
                x = kotlin.math.abs(kotlin.math.cos(`_access$getAngle_TH1AsA0`(velocity).toDouble()).toFloat() * consumed) *
                    Math.signum(Velocity.getX_impl(velocity)),
                y = kotlin.math.abs(kotlin.math.sin(`_access$getAngle_TH1AsA0`(velocity).toDouble()).toFloat() * consumed) *
                    Math.signum(Velocity.getY_impl(velocity)),
            )
        }
    }
}
