@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.paging.SimpleProducerScopeImpl
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * The producer that ChannelCollectingLambda launches: runs [block] in a producer scope sending into
 * [channel], then closes the channel, with the failure if the block failed.
 */
class ChannelProducerLambda(
    private val channel: Channel<Any?>,
    private val block: Function2<Any?, Any?, Any?>,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            (block as suspend (Any?) -> Any?).invoke(SimpleProducerScopeImpl(scope, channel))
            channel.close()
        } catch (t: Throwable) {
            channel.close(t)
        }
    }
}
