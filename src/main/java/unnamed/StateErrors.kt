/*
 * Ends a code path by throwing an IllegalStateException with the message.
 */
package unnamed

object StateErrors {
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}
