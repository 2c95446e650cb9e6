package com.syrino.android.features.chat.search.highlight

import androidx.core.text.HtmlCompat

/**
 * Picks what a message hit shows: the first of its body, attachment file names, audio transcript,
 * link title and link description that holds a marked match; with no match anywhere, the first
 * one that isn't blank.
 */
object MessageSearchSnippetBuilder {

    /** Null when the message has nothing to show. */
    fun build(
        bodyHtml: String?,
        attachmentFilenames: List<String>,
        audioTranscript: String?,
        linkTitle: String?,
        linkDescription: String?,
    ): MessageSearchSnippet? {
        val candidates = listOfNotNull(bodyHtml?.let(::plainBody)) +
            attachmentFilenames + listOfNotNull(audioTranscript, linkTitle, linkDescription)
        val text = candidates.firstOrNull(SearchHighlightMarkup::hasMatch)
            ?: candidates.firstOrNull { it.isNotBlank() }
            ?: return null
        return MessageSearchSnippet(SearchHighlightMarkup.runs(text))
    }

    /** The body's text without its HTML, the match marks kept, on one line. */
    private fun plainBody(html: String): String {
        val kept = html.replace(SearchHighlightMarkup.OPEN, MARK_OPEN).replace(SearchHighlightMarkup.CLOSE, MARK_CLOSE)
        return HtmlCompat.fromHtml(kept, HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
            .replace(MARK_OPEN, SearchHighlightMarkup.OPEN).replace(MARK_CLOSE, SearchHighlightMarkup.CLOSE)
            .replace(Regex("\\s+"), " ").trim()
    }

    private const val MARK_OPEN = "\uE000"
    private const val MARK_CLOSE = "\uE001"
}
