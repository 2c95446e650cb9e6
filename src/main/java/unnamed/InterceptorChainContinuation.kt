@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import coil.intercept.Interceptor
import coil.intercept.RealInterceptorChain
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation that re-enters [RealInterceptorChain.proceed] when the suspended call resumes. */
class InterceptorChainContinuation(
    @JvmField val chain: RealInterceptorChain,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    /**
     * Hold proceed's state across a suspension.
     */
    @JvmField var savedChain: RealInterceptorChain? = null
    @JvmField var savedInterceptor: Interceptor? = null
    /**
     * The raw value the suspended call resumed with, failure included.
     */
    @JvmField var result: Any? = null
    /**
     * The high bit is set on resume and kept together with the step number.
     */
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Marks the continuation as resumed so proceed picks up its saved state.
        label = label or Int.MIN_VALUE
        return ((chain as Interceptor.Chain)::proceed as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
