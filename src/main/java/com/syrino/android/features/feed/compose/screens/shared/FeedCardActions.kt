package com.syrino.android.features.feed.compose.screens.shared

import com.syrino.android.features.feed.compose.cards.components.coursework.QuizAction

/** What the feed's cards do when tapped: open a link or a video, each by its URL. */
class FeedCardActions(
    val onLinkClick: (String) -> Unit,
    val onVideoClick: (String) -> Unit,
    // course: the hero, mark-complete and quiz taps of the course article and lesson layouts
    val onHeroImageClick: (FeedCardUiItem) -> Unit = {},
    val onArticleHeroTapped: (itemId: String, postId: Long, clubId: Long) -> Unit = { _, _, _ -> },
    val onMarkComplete: (itemId: String) -> Unit = {},
    val onQuizAction: (itemId: String, QuizAction) -> Unit = { _, _ -> },
    // posts: a tap on a post's card opens the post
    val onPostClick: (postId: Long) -> Unit = {},
)
