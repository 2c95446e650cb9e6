/*
 * Runs paired open and close actions on lifecycle events through one observer class:
 * onStateChanged switches on kind and casts the three untyped fields to the types that kind needs.
 * For kinds 0 and 1, the state field is a shared holder that keeps the effect's result from its
 * opening event until the matching closing event consumes it. For other kinds, state is the
 * Lifecycle.State at which the MenuProvider is shown. A wrong pairing of kind and field types only
 * fails, with ClassCastException, when the first event arrives.
 */
package unnamed

import androidx.core.view.MenuHostHelper
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import java.io.Serializable
import kotlin.jvm.internal.Ref

// Generic LifecycleEventObserver parametrized by (kind, state, target, callback).
// kind 0 -> ON_RESUME runs the effect, ON_PAUSE runs its pause-or-dispose result
// kind 1 -> ON_START runs the effect, ON_STOP runs its stop-or-dispose result
// other  -> adds, removes or invalidates a MenuProvider on the MenuHostHelper according to the given state
class EffectObserver(
    val kind: Byte,
    val state: Serializable,
    val target: Any,
    val callback: Any
) : LifecycleEventObserver {
    /**
     * Each call handles one event. Events that match none of the checks for the current kind are
     * ignored, so the observer can stay registered for the whole lifecycle.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind.toInt()) {
            0 -> {
                val scope = target as LifecycleResumePauseEffectScope
                // This holder is the only link between the resume call and the later pause call.
                // Whatever ON_RESUME stores is what ON_PAUSE runs.
                val effectResult = state as Ref.ObjectRef<LifecyclePauseOrDisposeEffectResult?>
                val effect = callback as Function1<LifecycleResumePauseEffectScope, LifecyclePauseOrDisposeEffectResult?>
                if (event == Lifecycle.Event.ON_RESUME) {
                    // The effect may return null, and then the next ON_PAUSE has nothing to run.
                    effectResult.element = effect.invoke(scope)
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    val result = effectResult.element
                    result?.runPauseOrOnDisposeEffect()
                    // Clearing the holder means a second ON_PAUSE with no ON_RESUME in between
                    // runs nothing rather than running the same result twice.
                    effectResult.element = null
                }
            }
            1 -> {
                val scope = target as LifecycleStartStopEffectScope
                val effectResult = state as Ref.ObjectRef<LifecycleStopOrDisposeEffectResult?>
                val effect = callback as Function1<LifecycleStartStopEffectScope, LifecycleStopOrDisposeEffectResult?>
                // Uses the same store, run and clear pattern as kind 0, keyed on ON_START and
                // ON_STOP.
                if (event == Lifecycle.Event.ON_START) {
                    effectResult.element = effect.invoke(scope)
                } else if (event == Lifecycle.Event.ON_STOP) {
                    val result = effectResult.element
                    result?.runStopOrDisposeEffect()
                    effectResult.element = null
                }
            }
            else -> {
                val menuHostHelper = target as MenuHostHelper
                val stateValue = state as Lifecycle.State
                val provider = callback as MenuProvider
                // upTo gives the event that brings a lifecycle into the state. For example, a
                // state of STARTED maps to ON_START, so the provider is added when the owner
                // reaches STARTED.
                if (event == Lifecycle.Event.upTo(stateValue)) {
                    menuHostHelper.addMenuProvider(provider)
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    menuHostHelper.removeMenuProvider(provider)
                } else if (event == Lifecycle.Event.downFrom(stateValue)) {
                    // Removes the provider from the helper's list, then runs the invalidate
                    // callback so the menu is rebuilt without it. This observer stays registered,
                    // so the next upTo event adds the provider back.
                    menuHostHelper.mMenuProviders.remove(provider)
                    menuHostHelper.mOnInvalidateMenuCallback.run()
                }
            }
        }
    }
}
