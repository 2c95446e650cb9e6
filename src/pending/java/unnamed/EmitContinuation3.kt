/*
 * Continuation that, when resumed, records the result and sets the highest bit of label, making it
 * negative while keeping its low bits. It then calls collector.emit again with a null value and
 * itself.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation3(
    private val collector: SuspendingFlowCollector,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {

    var owner: SuspendingFlowCollector? = null
    var pendingValue: Any? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}
