package com.syrino.android.features.chat.search.highlight

/** The text a message hit shows, in plain and matched runs. */
data class MessageSearchSnippet(
    val runs: List<HighlightRun>,
)
