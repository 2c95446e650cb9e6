package unnamed

/**
 * Accepts a Boolean and ignores it.
 */
@Suppress("ClassName")
internal object IgnoreBooleanLambda : (Boolean) -> Unit {
    /**
     * Every call returns without effect, and the argument is never read.
     */
    override fun invoke(p1: Boolean) {
        // no-op
    }
}
