package com.syrino.android.features.search.constants

/** What search results are ordered by; [value] is the name the server knows. */
enum class SearchSortType(val value: String) {
    /** How well a result matches the term. */
    RELEVANCE("relevance"),
    CREATED_AT("created_at")
}
