package com.syrino.android.features.feed.compose.screens.shared

/**
 * A post as a feed card or its detail layout shows it: the card's [id], the post, who wrote it and
 * the space (and network, [clubId]) it is in, what it holds ([content]) and the video attached to
 * it ([mediaUrl], shown by its [mediaArtworkUrl]).
 */
data class FeedCardUiItem(
    val id: String,
    val postId: Long,
    val userName: String,
    val userAvatarUrl: String?,
    val authorId: Long,
    val spaceName: String,
    val spaceId: Long,
    val clubId: Long,
    val reactionCount: Int,
    val content: FeedCardContent,
    val mediaUrl: String? = null,
    val mediaArtworkUrl: String? = null,
)
