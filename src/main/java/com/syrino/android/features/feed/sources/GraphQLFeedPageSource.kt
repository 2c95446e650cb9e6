/*
 * Fetches feed pages for one space through the NetworkFeed GraphQL query and turns each response
 * into a FeedPage of post cards. load runs the query from the previous page's endCursor. It hands
 * the outcome to a GraphQLErrorBoundary, which folds it into a SimpleResult with a FeedPageMapper
 * built on this source. toPage maps the query's data, and while doing so it records each post
 * creator's role on the current Network.
 */
package com.syrino.android.features.feed.sources

import com.apollographql.apollo.api.Optional
import com.syrino.android.app.graphql.GraphQLErrorBoundary
import com.syrino.android.app.graphql.MightyGraphQLClientFactory
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.data.constants.UserRole
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.ui.compose.components.attachments.AudioPlaybackSource
import com.syrino.android.ui.compose.components.attachments.VideoPlaybackSource
import com.syrino.android.features.feed.compose.screens.shared.ActionSummaryUiModel
import com.syrino.android.features.feed.compose.screens.shared.FeedCardTarget
import com.syrino.graphql.generated.NetworkFeedQuery
import unnamed.FeedPageMapper

/** One page of a feed: its posts, the space's name, and where the next page starts. */
data class FeedPage(
    val cards: List<ActionSummaryUiModel>,
    val spaceName: String?,
    val endCursor: String?,
    val hasNextPage: Boolean,
)

/** Loads a space's feed page by page from the backend's GraphQL NetworkFeed query. */
class GraphQLFeedPageSource(private val spaceId: Long) {

    /**
     * One boundary per source, named after the query's operation.
     */
    private val boundary = GraphQLErrorBoundary(NetworkFeedQuery.OPERATION_NAME)

    /** The page after [cursor] (the first page when null). */
    @Suppress("UNCHECKED_CAST")
    suspend fun load(cursor: String?): SimpleResult<FeedPage, CommandError> {
        // A new client is made for every call, and use closes it once execute returns or throws.
        val outcome = MightyGraphQLClientFactory.create().use { client ->
            client.execute(NetworkFeedQuery(spaceId.toString(), PAGE_SIZE, Optional.presentIfNotNull(cursor)))
        }
        // The cast restates fold's result as a page result; a page's endCursor is what a caller
        // passes back as cursor to get the next page.
        return boundary.fold(outcome, FeedPageMapper(this)) as SimpleResult<FeedPage, CommandError>
    }

    fun toPage(data: NetworkFeedQuery.Data): FeedPage {
        val network = data.network
        val feed = network?.feed
        return FeedPage(
            cards = feed?.nodes.orEmpty().map { node ->
                val creatorId = node.creator.id.toLong()
                // Side effect: each creator's role is written to Network.current() during mapping.
                // Ids are parsed with toLong, which throws NumberFormatException for an id that is
                // not a number.
                Network.current().setUserRole(creatorId, UserRole.fromKey(node.creator.role))
                val creator = MemberData().apply {
                    id = creatorId
                    name = node.creator.name
                    avatarUrl = node.creator.avatarUrl.orEmpty()
                }
                // Only the first video and the first voice note are kept; further files of those
                // kinds, and files of any other kind, are dropped.
                val video = node.mediaFiles.firstOrNull { it.kind == VIDEO }
                val voiceNote = node.mediaFiles.firstOrNull { it.kind == VOICE_NOTE }
                ActionSummaryUiModel(
                    postId = node.id.toLong(),
                    resolvedCardTarget = FeedCardTarget.fromPostType(node.postType),
                    authorName = node.creator.name,
                    authorAvatarUrl = node.creator.avatarUrl,
                    title = node.title,
                    body = node.body,
                    linkUrl = node.linkUrl,
                    card = PostCard(node.id.toLong(), creator, spaceId),
                    video = video?.let { VideoPlaybackSource("post-${node.id}-video", it.url, sourcePostId = node.id.toLong()) },
                    voiceNote = voiceNote?.let {
                        // Playback ids are built from the post id, so post 17 gives
                        // "post-17-voice"; a missing duration becomes 0.
                        AudioPlaybackSource("post-${node.id}-voice", it.url, node.title.orEmpty(), node.id.toLong(), null, it.durationMs?.toLong() ?: 0L)
                    },
                )
            },
            spaceName = network?.space?.name,
            endCursor = feed?.pageInfo?.endCursor,
            hasNextPage = feed?.pageInfo?.hasNextPage ?: false,
        )
    }

    companion object {
        /**
         * Number of posts asked for in each request.
         */
        const val PAGE_SIZE = 10

        // The kinds of a post's media files.
        private const val VIDEO = "video"
        private const val VOICE_NOTE = "voice_note"
    }
}
