/*
 * Sends each value received from the channel into this producer after passing it through transform
 * with a zero-based index, so values a, b become transform(0, a) and transform(1, b).
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

suspend fun <T, R> ProducerScope<R>.channelIndexedTransform(
  channel: ReceiveChannel<T>,
  transform: suspend (index: Int, value: T) -> R,
) {
  val iterator = channel.iterator()
  var index = 0
  while (iterator.hasNext()) {
    // The index moves forward only after send returns.
    val newIndex = index + 1
    send(transform(index, iterator.next()))
    index = newIndex
  }
}
