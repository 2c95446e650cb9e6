package com.syrino.android.features.chat.search.highlight

/**
 * The server marks the words of a search hit that match the term with <mark>…</mark>; this reads
 * that markup.
 */
object SearchHighlightMarkup {
    const val OPEN = "<mark>"
    const val CLOSE = "</mark>"

    /** Whether [text] has a marked match. */
    fun hasMatch(text: String): Boolean {
        val start = text.indexOf(OPEN)
        return start >= 0 && text.indexOf(CLOSE, start + OPEN.length) > start + OPEN.length
    }

    /** Splits [text] into plain and matched runs, dropping the markup; an unclosed mark runs to the end. */
    fun runs(text: String): List<HighlightRun> {
        val runs = mutableListOf<HighlightRun>()
        var position = 0
        while (position < text.length) {
            val open = text.indexOf(OPEN, position)
            if (open < 0) {
                runs += HighlightRun(text.substring(position), false)
                break
            }
            if (open > position) runs += HighlightRun(text.substring(position, open), false)
            val close = text.indexOf(CLOSE, open + OPEN.length).takeIf { it >= 0 } ?: text.length
            val match = text.substring(open + OPEN.length, close)
            if (match.isNotEmpty()) runs += HighlightRun(match, true)
            position = minOf(text.length, close + CLOSE.length)
        }
        return runs
    }
}
