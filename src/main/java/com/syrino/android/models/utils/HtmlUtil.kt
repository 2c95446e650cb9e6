package com.syrino.android.models.utils

/** Helpers for HTML text that comes from outside the app. */
object HtmlUtil {
    private val ALLOWED_TAGS = setOf("a", "b", "strong", "i", "em", "u", "br", "p", "ul", "ol", "li")
    private val DROPPED_ELEMENTS = Regex("<(script|style|iframe|object)\\b[^>]*>.*?</\\1\\s*>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
    private val TAG = Regex("<\\s*(/?)\\s*([a-zA-Z][a-zA-Z0-9]*)([^>]*)>")
    private val HREF = Regex("\\bhref\\s*=\\s*([\"'])(https?://[^\"']*)\\1", RegexOption.IGNORE_CASE)

    /**
     * Keeps only simple formatting tags (without attributes, except an http(s) href on links);
     * scripts, styles and embeds go with their content, other tags go and leave their text.
     */
    @JvmStatic
    fun stripInvalidHtml(html: String): String =
        TAG.replace(DROPPED_ELEMENTS.replace(html, "")) { match ->
            val (closing, name, attributes) = match.destructured
            val tag = name.lowercase()
            when {
                tag !in ALLOWED_TAGS -> ""
                closing.isNotEmpty() -> "</$tag>"
                tag == "a" -> HREF.find(attributes)?.let { "<a href=\"${it.groupValues[2]}\">" } ?: "<a>"
                else -> "<$tag>"
            }
        }

    /** Turns line breaks of plain text into HTML breaks, so they survive rendering as HTML. */
    @JvmStatic
    fun replaceNewlineWithBreak(text: String): String = text.replace("\r\n", "<br>").replace("\n", "<br>")

    /** Turns HTML breaks back into line breaks. */
    @JvmStatic
    fun replaceBreakWithNewline(text: String): String = text.replace(Regex("<br\\s*/?>", RegexOption.IGNORE_CASE), "\n")
}
