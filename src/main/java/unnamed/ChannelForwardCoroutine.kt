/*
 * Copies every element of a receive channel into a producer scope in order, and returns once the
 * source channel is closed.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

class ChannelForwardCoroutine(
    private val channel: ReceiveChannel<Any?>,
) {
    suspend fun forward(producerScope: ProducerScope<Any?>) {
        val iter = channel.iterator()
        while (iter.hasNext()) {
            producerScope.send(iter.next())
        }
    }
}
