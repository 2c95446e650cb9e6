/*
 * Maps a WorkManager constraint controller to the simple name of its runtime class.
 */
package unnamed

import androidx.work.impl.constraints.controllers.ConstraintController

object ConstraintControllerNameMapper : Function1<ConstraintController, String> {
    override operator fun invoke(controller: ConstraintController): String = controller.javaClass.simpleName
}
