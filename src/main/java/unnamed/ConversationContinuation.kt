/*
 * Holds the suspension state for a call into Conversation.fetchPage. On resume it stores the
 * result, sets the sign bit of `label` and calls fetchPage again with page 0, passing itself as
 * the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.syrino.android.features.chat.data.Conversation
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ExperimentalContinuation(
    val conversation: Conversation,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var stash: Any? = null
    var cursorStart: Long? = null
    var cursorEnd: Long? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return this.conversation.fetchPage(0, this)
    }
}
