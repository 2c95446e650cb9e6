package com.syrino.android.models.utils

/** Small helpers for the HTML text that the server sends. */
object HtmlUtil {
    /** Turns line breaks of plain text into HTML breaks, so they survive rendering as HTML. */
    @JvmStatic
    fun replaceNewlineWithBreak(text: String): String = text.replace("\r\n", "<br>").replace("\n", "<br>")
}
