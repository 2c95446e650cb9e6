/*
 * Adds the observer to the lifecycle when the Compose disposable effect starts, and returns a
 * dispose handler that removes the same observer, so it stays registered exactly as long as the
 * effect.
 */
package unnamed

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class LifecycleObserverEffect(
    val lifecycle: Lifecycle,
    val observer: LifecycleEventObserver
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effect: DisposableEffectScope): DisposableEffectResult {
        lifecycle.addObserver(observer)
        // Stop observing once the effect leaves the composition
        return effect.onDispose { lifecycle.removeObserver(observer) }
    }
}
