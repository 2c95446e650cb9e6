/*
 * Singleton supplier that returns a fresh random version-4 UUID on each call.
 */
package unnamed

import java.util.UUID

object RandomUuidSupplier : () -> UUID {
    override fun invoke(): UUID {
        return UUID.randomUUID()
    }
}
