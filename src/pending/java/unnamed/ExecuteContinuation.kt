/*
 * Holds the saved state of a suspended owner.execute call and resumes it by calling execute again
 * with itself.
 */
package unnamed

import com.apollographql.apollo.network.http.JvmHttpEngine
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ExecuteContinuation(val owner: ExecuteOwner, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var engine: JvmHttpEngine.Companion? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit tells execute that it is being resumed with a stored result, not
        // called fresh.
        this.label = this.label or Int.MIN_VALUE
        return owner.execute(null, this)
    }
}
