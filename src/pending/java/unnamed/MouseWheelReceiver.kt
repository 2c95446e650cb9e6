/*
 * Suspends on busyReceive of the logic's g and returns whatever it yields.
 */
package unnamed

import androidx.compose.foundation.gestures.MouseWheelScrollingLogic
import androidx.compose.foundation.gestures.busyReceive

class MouseWheelReceiver(val logic: MouseWheelScrollingLogic) {

    suspend operator fun invoke(): Any? = logic.g.busyReceive()
}
