package unnamed

/** Builds a log line: [prefix], the [id] it is about, [separator], then [message]. */
object MessageJoiner {
    @JvmStatic
    fun join(id: Long, prefix: String, separator: String, message: String?): String = prefix + id + separator + message
}
