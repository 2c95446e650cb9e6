/*
 * Supplier object that returns null on every call.
 */
package unnamed

object NullSupplier2 : () -> Any? {
    override fun invoke(): Any? {
        return null
    }
}
