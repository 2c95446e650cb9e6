package unnamed

/** Error texts built from a prefix and a value. */
object ErrorMessages {
    @JvmStatic
    fun concat(value: Any?, prefix: String): String = prefix + value
}
