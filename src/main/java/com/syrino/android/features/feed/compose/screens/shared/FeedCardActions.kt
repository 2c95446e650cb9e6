package com.syrino.android.features.feed.compose.screens.shared

/** What the feed's cards do when tapped: open a link or a video, each by its URL. */
class FeedCardActions(
    val onLinkClick: (String) -> Unit,
    val onVideoClick: (String) -> Unit,
)
