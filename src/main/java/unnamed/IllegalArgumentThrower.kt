package unnamed

/** Throws IllegalArgumentException with the given message. */
object IllegalArgumentThrower {
    @JvmStatic
    fun raise(message: String): Nothing = throw IllegalArgumentException(message)
}
