package unnamed

import okhttp3.MultipartReader
import okio.Buffer
import okio.Source
import okio.Timeout
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * A source reading data from a part of a multipart body.
 */
class MultipartPartSource(val reader: MultipartReader) : Source {
    val timeout = Timeout()

    override fun close() {
        // Only clears the reader's active part if it is still this one, so closing a stale part
        // never detaches a newer one.
        if (reader.h === this) reader.h = null
    }

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }

        // Reads fail once this part is closed or replaced, because the reader tracks a single
        // active part.
        check(reader.h === this) { "closed" }

        // Apply this part's timeout to the underlying source's timeout.
        val reference = reader.a
        val originalTimeoutNanos = reference.timeout().timeoutNanos()
        val originalDeadlineNanoTime: Long
        // Timeout.minTimeout treats zero as "no timeout", so a zero on either side keeps the other
        // value instead of giving zero.
        reference.timeout().timeout(Timeout.minTimeout(timeout.timeoutNanos(), reference.timeout().timeoutNanos()), TimeUnit.NANOSECONDS)

        val referenceHasDeadline = reference.timeout().hasDeadline()
        if (referenceHasDeadline) {
            // Combine the two deadlines by taking the earlier one.
            originalDeadlineNanoTime = reference.timeout().deadlineNanoTime()

            if (timeout.hasDeadline()) {
                reference.timeout().deadlineNanoTime(
                    minOf(reference.timeout().deadlineNanoTime(), timeout.deadlineNanoTime()),
                )
            }
        } else {
            originalDeadlineNanoTime = 0L // Ignored.

            if (timeout.hasDeadline()) {
                reference.timeout().deadlineNanoTime(timeout.deadlineNanoTime())
            }
        }

        try {
            val boundedBytesWithHeader = reader.a(byteCount)

            // No bytes are left in this part.
            if (boundedBytesWithHeader == 0L) return -1

            return reader.a.read(sink, boundedBytesWithHeader)
        } finally {
            // Revert the timeout back to what the reader had originally.
            reference.timeout().timeout(originalTimeoutNanos, TimeUnit.NANOSECONDS)

            // The deadline is restored only when this part set one. Otherwise the reference
            // deadline was never touched.
            if (timeout.hasDeadline()) {
                if (referenceHasDeadline) {
                    reference.timeout().deadlineNanoTime(originalDeadlineNanoTime)
                } else {
                    reference.timeout().clearDeadline()
                }
            }
        }
    }

    override fun timeout() = this.timeout
}
