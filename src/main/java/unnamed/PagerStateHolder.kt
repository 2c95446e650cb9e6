package unnamed

/** A pager's state as its saver keeps it: Compose's PagerState (page, offset fraction, page count). */
typealias PagerStateHolder = androidx.compose.foundation.pager.PagerState
