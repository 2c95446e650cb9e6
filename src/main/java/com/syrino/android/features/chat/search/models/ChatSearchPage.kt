package com.syrino.android.features.chat.search.models

/** One page of chat search hits; [endCursor] asks for the next page while [hasNextPage] holds. */
data class ChatSearchPage<T>(
    val nodes: List<T>,
    val endCursor: String?,
    val hasNextPage: Boolean,
)
