/*
 * Supplies one shared focus enter/exit callback that ignores its scope and returns Unit.
 */
package unnamed

import androidx.compose.ui.focus.FocusEnterExitScope
import kotlin.jvm.internal.Lambda

// No-op callback for focus enter/exit events.
class FocusEnterExitLambda(arity: Int) : Lambda<Unit>(arity), Function1<FocusEnterExitScope, Unit> {

    override fun invoke(scope: FocusEnterExitScope) {
    }

    companion object {
        /**
         * Arity 1 matches the single scope argument.
         */
        @JvmField
        val INSTANCE = FocusEnterExitLambda(1)
    }
}
