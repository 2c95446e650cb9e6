package com.syrino.android.data.constants

/** The directions a paged list loads more items in as it scrolls. */
enum class InfiniteLoadStrategy {
    /** New pages are added at the end only. */
    FORWARD
}
