@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowKt

/**
 * Resumption frame for FlowKt.none. It carries result and label across suspensions, and
 * invokeSuspend re-enters that call with this frame.
 */
class FlowNoneContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
  var result: Any? = null

  var label: Int = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
      this.result = result
      // Flags the continuation as resumed so the suspended call picks up its saved state
      this.label = this.label or (Int.MIN_VALUE)
      return FlowKt.`none`(null, null, this)
  }
}
