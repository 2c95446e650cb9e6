/*
 * Keeps the state of HttpUriFetcher.fetch across suspensions: a resume label plus current,
 * snapshot and buffer slots. Each resumption stores the incoming value in result, marks label with
 * its top bit and calls fetch again with this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import coil.disk.DiskCache
import coil.fetch.HttpUriFetcher
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class HttpUriFetcherContinuation(
    @JvmField val fetcher: HttpUriFetcher,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    @JvmField var current: HttpUriFetcher? = null
    @JvmField var snapshot: DiskCache.Snapshot? = null
    @JvmField var buffer: Any? = null
    @JvmField var result: Any? = null
    @JvmField var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        // Re-enters fetch with this frame so it resumes at the stored label.
        return (fetcher::fetch as (Continuation<Any?>) -> Any?)(this)
    }
}
