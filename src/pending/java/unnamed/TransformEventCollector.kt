/*
 * Long-running coroutine body that takes transform events one at a time from the owner's events
 * channel and, for each start event, runs a user-input-priority transform on the owner's
 * transformable state through TransformBlock. Each received event sits in its own Ref holder,
 * which is handed to TransformBlock, and the scope is checked before the first receive and after
 * each event.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.TransformEvent

import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

// Receives transform events while the scope is active and runs a transform for each start event.
class TransformEventCollector(
    val owner: TransformController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!scope.isActive) return
        val currentRef = Ref.ObjectRef<Any?>()
        var previousRef = currentRef
        currentRef.element = owner.events.receive()
        while (true) {
            // Events of any other type are skipped without starting a transform.
            if (previousRef.element is TransformEvent.TransformStarted) {
                try {
                    owner.transformableState.transform(
                        MutatePriority.UserInput,
                        TransformBlock(previousRef, owner),
                    )
                } catch (_: CancellationException) {
                    // A cancelled transform is ignored; keep listening.
                }
            }
            if (!scope.isActive) break
            // A fresh holder per event, so the Ref given to an earlier TransformBlock is never
            // overwritten by later receives.
            previousRef = Ref.ObjectRef()
            previousRef.element = owner.events.receive()
        }
    }
}
