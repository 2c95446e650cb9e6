package com.syrino.android.features.search.constants

/** The direction of a search sort; [value] is the name the server knows. */
enum class SearchSortOrderType(val value: String) {
    ASCENDING("asc"),
    DESCENDING("desc")
}
