package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * Sends every element of [source] for which [predicate], given the element's index, returns true.
 */
suspend fun <T> ProducerScope<T>.channelFilterIndexed(
    source: ReceiveChannel<T>,
    predicate: suspend (Int, T) -> Boolean,
) {
    var index = 0
    val iterator = source.iterator()
    while (iterator.hasNext()) {
        val item = iterator.next()
        // Counts every received element, kept or not, so the predicate gets source positions from
        // zero.
        val current = index++
        if (predicate(current, item)) {
            send(item)
        }
    }
}
