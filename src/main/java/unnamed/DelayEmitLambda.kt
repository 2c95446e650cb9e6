/*
 * Suspends the caller for delayMillis milliseconds, ignores its input and returns Unit.
 */
package unnamed

import kotlinx.coroutines.delay

class DelayEmitLambda(
    val delayMillis: Long,
    val kind: Byte,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(input: Any?): Any? {
        delay(delayMillis)
        return Unit
    }
}
