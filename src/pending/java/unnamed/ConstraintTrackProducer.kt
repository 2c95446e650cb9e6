/*
 * Registers a listener bound to this producer with controller.a. It then suspends in awaitClose
 * until the channel closes, and at that point the given ConstraintControllerAction runs.
 */
package unnamed

import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.constraints.controllers.`ConstraintController$track$1$listener$1`
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<Boolean>.constraintTrackProducer(controller: ConstraintController<*>) {
    val trackingListener = `ConstraintController$track$1$listener$1`(controller, this)
    controller.a.addListener(trackingListener)
    awaitClose(ConstraintControllerAction(controller, trackingListener, 8))
}
