/*
 * A shared no-argument function whose result is always null.
 */
package unnamed

internal object NullSupplier : () -> Any? {
    override fun invoke(): Any? = null
}
