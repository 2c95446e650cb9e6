package unnamed

/** Rejects a value a `when` over types doesn't handle. */
object UnsupportedTypeThrower {
    fun raise(type: Any?, message: String): Nothing = throw IllegalArgumentException(message + type)
}
