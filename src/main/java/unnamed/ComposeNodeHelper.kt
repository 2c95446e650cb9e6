package unnamed

/** String helpers of the decompiled code. */
object ComposeNodeHelper {
    /** [first] followed by [second]; a null one reads "null", as in a string template. */
    @JvmStatic
    fun concat(first: String?, second: String?): String = "$first$second"
}
