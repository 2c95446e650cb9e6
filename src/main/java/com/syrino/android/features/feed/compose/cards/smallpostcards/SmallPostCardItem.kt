package com.syrino.android.features.feed.compose.cards.smallpostcards

/** One card of a small-post row; [key] is unique in its row, [viewType] names its layout. */
sealed interface SmallPostCardItem {
    val key: String
    val viewType: String

    /** A post: its title and who posted it. */
    data class Post(val postId: Long, val title: String, val authorName: String) : SmallPostCardItem {
        override val key: String get() = "post_$postId"
        override val viewType: String get() = "post"
    }
}
