/*
 * Holds the suspended state of a Flow.reduce call (the resume value, a label, and a reference cell
 * carried across suspension) and re-enters reduce with itself when resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.reduce

class ReduceContinuation(continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    @JvmField
    var resultRef: Ref.ObjectRef<Any?>? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    /** Resumes the reduce operator with this continuation. */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit of label marks this continuation as resumed, so the reduce call
        // reuses it and its saved fields.
        this.label = this.label or Int.MIN_VALUE
        val reduceFunction: suspend Flow<Any?>.(suspend (Any?, Any?) -> Any?) -> Any? = Flow<Any?>::reduce
        return (reduceFunction as Function3<Flow<Any?>?, Any?, Continuation<Any?>, Any?>).invoke(null, null, this)
    }
}
