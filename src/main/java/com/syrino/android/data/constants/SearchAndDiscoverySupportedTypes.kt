package com.syrino.android.data.constants

/** The kinds of results that search asks the server for; [value] is the name the server knows. */
enum class SearchAndDiscoverySupportedTypes(val value: String) {
    MEMBERS("members"),
    POSTS("posts"),
    EVENTS("events"),
    SEGMENTS("segments"),
    COMMENTS("comments"),
    COURSEWORK("coursework"),
    FLEX_SPACES("flex_spaces"),
    BADGES("badges")
}
