package unnamed

/** String joins that callers make in one call. */
object ComposeRestartHelper {
    @JvmStatic
    fun n(prefix: String, value: String?, suffix: String): String = prefix + value + suffix
}
