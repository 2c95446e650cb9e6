/*
 * Acts as a suspending retry predicate for a flow. It answers true only for Apollo network
 * exceptions, and before answering it increments the shared attempt counter. It then either
 * suspends until the network monitor reports connectivity or sleeps for 2 to the power of the
 * counter in seconds.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.apollographql.apollo.network.waitForNetwork

import kotlin.jvm.internal.Ref
import kotlin.math.pow
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Retry predicate: retries network failures, waiting for connectivity when a monitor
 * is available and otherwise backing off exponentially.
 */
class NetworkRetryFlow(
    val attemptCounter: Ref.IntRef,
    val source: NetworkHolder
) : suspend (FlowCollector<Any?>, Throwable, Long) -> Boolean {
    override suspend fun invoke(collector: FlowCollector<Any?>, lastError: Throwable, attempt: Long): Boolean {
        // Any other error stops retrying at once, and the counter is left untouched.
        if (lastError !is com.apollographql.apollo.exception.ApolloNetworkException) return false

        // The counter lives in a shared Ref, so the count carries over between invocations rather
        // than coming from the attempt argument.
        attemptCounter.element++

        val networkMonitor = source.networkMonitor

        if (networkMonitor != null) {
            networkMonitor.waitForNetwork()
        } else {
            (2.0.pow(attemptCounter.element))
                .toDuration(DurationUnit.SECONDS)
                .let {
                    // With the counter at 3 this waits 2^3 = 8 seconds; each further retry doubles
                    // the wait.
                    delay(it)
                }
        }

        return true
    }
}
