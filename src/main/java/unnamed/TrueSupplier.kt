package unnamed

/**
 * Supplier that unconditionally returns `true`.
 */
internal object TrueSupplier : Function0<Boolean> {
    /**
     * Holds no state, so the single instance serves every caller.
     */
    override fun invoke(): Boolean = true
}
