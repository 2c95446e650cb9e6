package unnamed

/** Small StringBuilder helpers. */
object StringBuilderUtils {
    /** Appends [value] then [suffix] and gives the builder's text. */
    @JvmStatic
    fun appendAndToString(builder: StringBuilder, value: Any?, suffix: String): String = builder.append(value).append(suffix).toString()
}
