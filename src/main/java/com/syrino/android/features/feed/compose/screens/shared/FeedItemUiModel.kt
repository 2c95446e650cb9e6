package com.syrino.android.features.feed.compose.screens.shared

import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.ui.compose.components.attachments.AudioPlaybackSource
import com.syrino.android.ui.compose.components.attachments.VideoPlaybackSource

/**
 * One card of a feed list. FeedCardList keys each kind by the members below; FeedItemDispatcher
 * draws the kinds whose cards are in the build.
 */
sealed interface FeedItemUiModel {
    /** Tells the card apart in a list: a post's card by its post, any other by what it shows. */
    val id: String
        get() = if (this is ActionSummaryUiModel) "post_$postId" else toString()
}

/**
 * A post: who posted, its title, body and link; the post as a card (its attribution row) and the
 * video or voice note it plays, when it has them.
 */
data class ActionSummaryUiModel(
    val postId: Long,
    val resolvedCardTarget: FeedCardTarget,
    val authorName: String,
    val authorAvatarUrl: String?,
    val title: String?,
    val body: String?,
    val linkUrl: String?,
    val card: PostCard? = null,
    val video: VideoPlaybackSource? = null,
    val voiceNote: AudioPlaybackSource? = null,
) : FeedItemUiModel

/** What a card opens, with the name impressions are logged under. */
enum class FeedCardTarget(val loggingValue: String) {
    POST("post"),
    ARTICLE("article");

    companion object {
        /** The target of a post of [postType]; any other type opens as a post. */
        fun fromPostType(postType: String): FeedCardTarget =
            entries.firstOrNull { it.loggingValue == postType } ?: POST
    }
}

data object SimplifyBannerUiModel : FeedItemUiModel

data class MemberMarketplaceCardUiModel(val marketplaceName: String) : FeedItemUiModel

data class EcommerceCardUiModel(val marketplaceName: String) : FeedItemUiModel

data object PortalMyEventsUiModel : FeedItemUiModel

data class PortalUpcomingEventsUiModel(val sections: List<Section>) : FeedItemUiModel {
    data class Section(val header: String)
}

data object PortalSuggestedEventsUiModel : FeedItemUiModel

data class HomeEventCollectionUiModel(val header: String) : FeedItemUiModel

/** Stands alone in a feed that has no posts. */
data object EmptyFeedUiModel : FeedItemUiModel

data class CourseSummaryUiModel(val mnTag: Long) : FeedItemUiModel

data class ReviewItemUiModel(val mnTag: Long) : FeedItemUiModel

data class QuestionPostUiModel(val mnTag: Long) : FeedItemUiModel

data class QuestionCommentUiModel(val mnTag: Long) : FeedItemUiModel

data class VideoItemUiModel(val mnTag: Long) : FeedItemUiModel

data class AudioItemUiModel(val mnTag: Long) : FeedItemUiModel

data class PdfItemUiModel(val mnTag: Long) : FeedItemUiModel

data class ArticleItemUiModel(val mnTag: Long) : FeedItemUiModel

data class DocumentItemUiModel(val mnTag: Long) : FeedItemUiModel

data class EventHeaderUiModel(val mnTag: Long) : FeedItemUiModel

data class BroadcastHeaderUiModel(val postId: Long) : FeedItemUiModel

/** A card of a kind this app version doesn't know, by its server [code]. */
data class UnknownFeedItemUiModel(val code: String, val mnTag: Long) : FeedItemUiModel
