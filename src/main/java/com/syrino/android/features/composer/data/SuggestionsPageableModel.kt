package com.syrino.android.features.composer.data

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import unnamed.UpdateQueryContinuation
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The composer's suggestion query: what follows the "@" or "#" being typed and the kind of
 * suggestion asked for ([query]).
 */
class SuggestionsPageableModel {

    /** What the pages are for: the typed [query] and the suggestions' [filter]. */
    data class Query(val query: String?, val filter: String?)

    private val mutex = Mutex()
    private val state = MutableStateFlow(Query(null, null))
    val query: StateFlow<Query> = state

    /**
     * Sets the query and filter under the model's lock. Written with its own continuation,
     * [UpdateQueryContinuation], which keeps them while the lock is awaited and re-enters here
     * (with nulls: the values were kept).
     */
    fun updateQuery(query: String?, filter: String?, continuation: Continuation<Any?>): Any? {
        val frame = if (continuation is UpdateQueryContinuation && continuation.label and Int.MIN_VALUE != 0) {
            continuation.label -= Int.MIN_VALUE
            continuation
        } else {
            UpdateQueryContinuation(this, continuation)
        }
        when (frame.label) {
            0 -> {
                frame.query = query
                frame.filter = filter
                frame.mutex = mutex
                frame.label = 1
                val lock: suspend () -> Unit = { mutex.lock() }
                if (lock.startCoroutineUninterceptedOrReturn(frame) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> (frame.result as Result<*>).getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val lock = frame.mutex!!
        try {
            state.value = Query(frame.query, frame.filter)
        } finally {
            lock.unlock()
        }
        return Unit
    }
}
