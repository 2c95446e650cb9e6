/*
 * JoinAllContinuation keeps the jobs array, the index and the count across suspensions of joinAll,
 * along with the last result and the resume label.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.AwaitKt
import kotlinx.coroutines.Job

/**
 * Suspension state used while joining a set of jobs.
 */
class JoinAllContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var savedJobs: Array<Any?>? = null
    var savedIndex: Int = 0
    var savedCount: Int = 0
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the label's sign bit marks this as a resumption rather than a fresh joinAll
        // call.
        label = label or Integer.MIN_VALUE
        return AwaitKt.joinAll(null as Array<Job?>?, this)
    }
}
