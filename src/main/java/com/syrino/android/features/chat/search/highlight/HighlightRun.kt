package com.syrino.android.features.chat.search.highlight

/** A stretch of snippet text; [isMatch] marks the words that matched the search. */
data class HighlightRun(
    val text: String,
    val isMatch: Boolean,
)
