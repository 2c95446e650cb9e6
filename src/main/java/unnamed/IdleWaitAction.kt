/*
 * Checks the component's busy flag on the main looper until the flag clears, then runs the action
 * it was handed.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.ui.components.todo.base.BaseComponent

/** A ParallelExecutor task ([kind] 15): done once [component] is no longer busy. */
class IdleWaitAction(val component: BaseComponent<*, *>, val kind: Byte) : MNConsumer<MNAction> {
    override fun acceptThrows(done: MNAction) {
        if (!component.model.isBusy) return done.run()
        // The check repeats every CHECK_INTERVAL_MS; a component that never stops being busy keeps
        // rescheduling, so done never runs.
        Handler(Looper.getMainLooper()).postDelayed({ accept(done) }, CHECK_INTERVAL_MS)
    }

    private companion object {
        const val CHECK_INTERVAL_MS = 100L
    }
}
