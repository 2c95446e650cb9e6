/*
 * Renders one of thirty component previews for feed cards, file attachments, filters, the action
 * bar and video controls, and picks which one from a single byte index fixed when the object is
 * built. The class is itself a composable function type, so an instance can be passed anywhere a
 * `@Composable () -> Unit` is expected. Each call of invoke runs exactly one branch of a when over
 * that index. Indices 0 to 13 build their content inline, mostly post cards fed with hand-filled
 * FeedCardUiItem values, images and skeletons. Indices 14 to 28 mostly delegate to the private
 * helper functions, and every other byte value falls through to a floating video card.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.constants.ContrastStyle
import com.syrino.android.features.feed.compose.cards.components.pollcontent.MultipleChoicePollContentModel
import com.syrino.android.features.feed.compose.cards.components.pollcontent.PollOptionModel
import com.syrino.android.features.feed.compose.components.FeedEmptyStateSkeleton
import com.syrino.android.features.feed.compose.components.FeedFeatureEmptyState
import com.syrino.android.features.feed.compose.components.FilterDropdownComponent
import com.syrino.android.features.feed.compose.components.skeletonWidth
import com.syrino.android.features.feed.compose.screens.shared.FeedCardContent
import com.syrino.android.features.feed.compose.screens.shared.FeedCardUiItem
import com.syrino.android.features.feed.compose.screens.shared.ImageUiModel
import com.syrino.android.features.feed.compose.screens.shared.MediaAttachmentUiModel
import com.syrino.android.features.feed.compose.screens.shared.PostCardItem
import com.syrino.android.features.feed.compose.screens.shared.PostImage
import com.syrino.android.features.feed.compose.screens.shared.VideoProcessingUiModel
import com.syrino.android.features.feed.compose.screens.shared.previewActions
import com.syrino.android.features.media.inline.compose.FloatingVideoCard
import com.syrino.android.features.media.inline.compose.InlineVideoCastButton
import com.syrino.android.features.media.inline.compose.VideoPipCardModel
import com.syrino.android.ui.compose.components.attachments.FileAttachmentComponent
import com.syrino.android.ui.compose.components.attachments.FileAttachmentSize
import com.syrino.android.ui.compose.components.attachments.FileAttachmentStyle
import com.syrino.android.ui.compose.components.attachments.previewFileAttachmentModel
import com.syrino.android.ui.compose.components.chip.FilterChipRowComponent
import com.syrino.android.ui.compose.components.chip.filterChipOptions
import com.syrino.android.ui.compose.components.floatingactionbar.FloatingActionBarComponent
import com.syrino.android.ui.compose.components.floatingactionbar.FloatingActionBarPreviews
import com.syrino.android.ui.compose.components.floatingactionbar.previewFrame
import com.syrino.android.ui.compose.components.iconbutton.IconButtonSize

/**
 * Preview content that renders one of several component previews, selected by [previewIndex].
 */
class ComposablePreviewLambda2(val previewIndex: Byte) : @Composable () -> Unit {
    /**
     * Collapsed feature empty state, reached from index 14; index 13 shows the expanded one, so
     * the pair differs both in isExpanded and in background, which here is the surface colour
     * rather than the background colour.
     */
    @Composable
    private fun previewFeedFeatureEmptyState() {
            Box(modifier = Modifier.background(MNTheme.colors.surface)) {
                // The colour passed to the component is the same surface colour as the enclosing
                // Box, so the component and its wrapper share one background.
                FeedFeatureEmptyState(
                    isExpanded = false,
                    onCTAClick = {},
                    backgroundColor = MNTheme.colors.surface,
                )
            }
    }
    /**
     * Small file attachment for index 15; the three size helpers share
     * previewFileAttachmentModel(), so only the FileAttachmentSize in the style changes between
     * indices 15, 16 and 17.
     */
    @Composable
    private fun previewFileAttachmentSmall() {
            FileAttachmentComponent(
                model = previewFileAttachmentModel(),
                style = FileAttachmentStyle(size = FileAttachmentSize.Small),
            )
    }
    /**
     * Medium size, index 16, with the same model as the small and large variants.
     */
    @Composable
    private fun previewFileAttachmentMedium() {
            FileAttachmentComponent(
                model = previewFileAttachmentModel(),
                style = FileAttachmentStyle(size = FileAttachmentSize.Medium),
            )
    }
    /**
     * Large size, index 17; the next helper reuses this size and adds fillWidth.
     */
    @Composable
    private fun previewFileAttachmentLarge() {
            FileAttachmentComponent(
                model = previewFileAttachmentModel(),
                style = FileAttachmentStyle(size = FileAttachmentSize.Large),
            )
    }
    /**
     * Index 18: a Large attachment asked to fill its width inside a box fixed at 360 dp. The
     * preview shows the component stretched to a known parent width rather than at its own
     * intrinsic size.
     */
    @Composable
    private fun previewFileAttachmentWidth() {
            Box(modifier = Modifier.width(360.dp)) {
                FileAttachmentComponent(
                    model = previewFileAttachmentModel(),
                    style = FileAttachmentStyle(size = FileAttachmentSize.Large),
                    fillWidth = true,
                )
            }
    }
    /**
     * Index 19: the full chip list with its first option selected, on the background colour, with
     * no-op selection and reset callbacks.
     */
    @Composable
    private fun previewFilterChipRow() {
            Box(modifier = Modifier.background(MNTheme.colors.background)) {
                // filterChipOptions.first() throws NoSuchElementException on an empty list, so
                // this preview and the truncated one both need filterChipOptions to hold at least
                // one option.
                FilterChipRowComponent(
                    options = filterChipOptions,
                    selectedOption = filterChipOptions.first(),
                    onOptionSelected = {},
                    onResetClick = {},
                )
            }
    }
    /**
     * Index 20: the same row with options cut to the first entry by take(1). selectedOption is
     * that same first entry, so the selection stays among the listed options. If filterChipOptions
     * holds only one entry, this renders the same as index 19.
     */
    @Composable
    private fun previewFilterChipRowTruncated() {
            Box(modifier = Modifier.background(MNTheme.colors.background)) {
                FilterChipRowComponent(
                    options = filterChipOptions.take(1),
                    selectedOption = filterChipOptions.first(),
                    onOptionSelected = {},
                    onResetClick = {},
                )
            }
    }
    /**
     * Index 22: the dropdown with a single-category label; together with index 21 and index 23 it
     * gives three label variants.
     */
    @Composable
    private fun previewFilterDropdownArticles() {
            FilterDropdownComponent(label = "Articles")
    }
    /**
     * Index 23: the longest of the three labels passed to the dropdown, a combined label naming
     * one category and a count of others.
     */
    @Composable
    private fun previewFilterDropdownMore() {
            FilterDropdownComponent(label = "Articles and 2 More")
    }
    /**
     * Index 24: the action bar stretched to full width inside the shared previewFrame() box, using
     * FloatingActionBarPreviews.content. The next two helpers repeat this layout and change only
     * the content object.
     */
    @Composable
    private fun previewFloatingActionBar() {
            Box(modifier = previewFrame()) {
                FloatingActionBarComponent(
                    modifier = Modifier.fillMaxWidth(),
                    content = FloatingActionBarPreviews.content,
                )
            }
    }
    /**
     * Index 25: same frame and width as index 24, with altContent.
     */
    @Composable
    private fun previewFloatingActionBarAlt() {
            Box(modifier = previewFrame()) {
                FloatingActionBarComponent(
                    modifier = Modifier.fillMaxWidth(),
                    content = FloatingActionBarPreviews.altContent,
                )
            }
    }
    /**
     * Index 26: same frame and width as index 24, with endContent.
     */
    @Composable
    private fun previewFloatingActionBarEnd() {
            Box(modifier = previewFrame()) {
                FloatingActionBarComponent(
                    modifier = Modifier.fillMaxWidth(),
                    content = FloatingActionBarPreviews.endContent,
                )
            }
    }
    /**
     * Index 27: the cast button tagged "Video Pip Cast", so a Compose UI test can find the node by
     * that tag with onNodeWithTag.
     */
    @Composable
    private fun previewInlineVideoCastButton() {
            InlineVideoCastButton(modifier = Modifier.testTag("Video Pip Cast"))
    }
    /**
     * Index 28: a Box sized to IconButtonSize.Small.size with no child and no background, so it
     * takes the small icon button's footprint and draws nothing itself.
     */
    @Composable
    private fun previewVideoPipIconButton() {
            Box(modifier = Modifier.size(IconButtonSize.Small.size))
    }
    /**
     * Chooses the content with previewIndex.toInt(). The Byte is widened before matching, so a
     * negative byte such as -1 stays -1 and, like 29 to 127, matches no numbered branch and ends
     * in the else card. The when is evaluated again on every recomposition, but the index never
     * changes for a given instance, so the same branch runs each time.
     */
    @Composable
    override fun invoke() {
        when (previewIndex.toInt()) {
        // Indices 0, 1 and 5 to 9 wrap their background modifier in
        // ComposeNodeHelper.themedModifier with MNTheme, the current composer and 6. The image and
        // skeleton branches pass the plain background modifier instead, and new post-card branches
        // follow the wrapped pattern of the existing ones.
        0 -> Box(
                modifier = ComposeNodeHelper.themedModifier(MNTheme, currentComposer, 6, Modifier.background(MNTheme.colors.background)),
                contentAlignment = Alignment.TopStart,
            ) {
                // Poll card: the option vote counts 42 + 28 + 30 add up to totalVotes 100, so each
                // votePercentage equals its count. hasVoted is true, allowsMultipleChoice is
                // false, and selectedVoteOptionId "3" matches the third option, so the data
                // describes one finished single-choice vote. This is the only card here with
                // canComment false.
                PostCardItem(
                    item = FeedCardUiItem(
                        id = "poll_1",
                        postId = 0L,
                        userName = "Jordan Ellis",
                        userAvatarUrl = null,
                        userId = 4L,
                        userTitle = null,
                        spaceName = null,
                        spaceAvatarUrl = null,
                        spaceId = null,
                        publishedAt = "2026-03-06T12:00:00Z",
                        editedAt = null,
                        contrastStyle = ContrastStyle.DEFAULT,
                        badgeText = null,
                        topicName = null,
                        reactionCount = 0,
                        isPinned = false,
                        canReport = true,
                        canDelete = true,
                        canComment = false,
                        tags = emptyList(),
                        images = emptyList(),
                        media = null,
                        isSaved = false,
                        content = FeedCardContent.Poll(
                            MultipleChoicePollContentModel(
                                questionTitle = "What is your favorite programming language?",
                                totalVotes = 100,
                                hasVoted = true,
                                allowsMultipleChoice = false,
                                themeColor = MNColor.fromColor(MNTheme.colors.fillButtonTheme),
                                textOnThemeColor = MNColor.fromColor(MNTheme.colors.textOnButtonTheme),
                                allowsUserPoll = true,
                                options = listOf(
                                    PollOptionModel(id = "1", name = "Kotlin", voteCount = 42, votePercentage = 42),
                                    PollOptionModel(id = "2", name = "Swift", voteCount = 28, votePercentage = 28),
                                    PollOptionModel(id = "3", name = "TypeScript", voteCount = 30, votePercentage = 30),
                                ),
                                selectedVoteOptionId = "3",
                            ),
                        ),
                    ),
                    actions = previewActions(),
                )
            }
        // Index 1 uses the same wrapper and alignment as index 0 and swaps in Question content.
        1 -> Box(
                modifier = ComposeNodeHelper.themedModifier(MNTheme, currentComposer, 6, Modifier.background(MNTheme.colors.background)),
                contentAlignment = Alignment.TopStart,
            ) {
                // Question card in a named space, with seven reactions and comments allowed. The
                // Question content is built positionally from the question text, the fill and
                // text-on-button theme colours converted with MNColor.fromColor, and an empty list
                // as the last argument.
                PostCardItem(
                    item = FeedCardUiItem(
                        id = "question_1",
                        postId = 0L,
                        userName = "Taylor Brooks",
                        userAvatarUrl = null,
                        userId = 5L,
                        userTitle = null,
                        spaceName = "Q&A",
                        spaceAvatarUrl = null,
                        spaceId = 500L,
                        publishedAt = "2026-03-06T16:00:00Z",
                        editedAt = null,
                        contrastStyle = ContrastStyle.DEFAULT,
                        badgeText = null,
                        topicName = null,
                        reactionCount = 7,
                        isPinned = false,
                        canReport = true,
                        canDelete = true,
                        canComment = true,
                        tags = emptyList(),
                        images = emptyList(),
                        media = null,
                        isSaved = false,
                        content = FeedCardContent.Question(
                            "How do you handle state management in Compose?",
                            MNColor.fromColor(MNTheme.colors.fillButtonTheme),
                            MNColor.fromColor(MNTheme.colors.textOnButtonTheme),
                            emptyList(),
                        ),
                    ),
                    actions = previewActions(),
                )
            }
        // Indices 2, 3 and 4 render a lone PostImage on the background colour and change only the
        // id, the thumbnail and aspectRatio.
        2 -> Box(
                modifier = Modifier.background(MNTheme.colors.background),
                contentAlignment = Alignment.TopStart,
            ) {
                // 16f / 9f is about 1.78, a landscape ratio wider than tall.
                PostImage(
                    image = ImageUiModel(
                        id = 1L,
                        thumbnailUrl = "https://example.com/landscape.jpg",
                        aspectRatio = 16f / 9f,
                    ),
                    onClick = {},
                )
            }
        3 -> Box(
                modifier = Modifier.background(MNTheme.colors.background),
                contentAlignment = Alignment.TopStart,
            ) {
                // 1f / 2f is 0.5, so the image is twice as tall as it is wide.
                PostImage(
                    image = ImageUiModel(
                        id = 2L,
                        thumbnailUrl = "https://example.com/portrait.jpg",
                        aspectRatio = 1f / 2f,
                    ),
                    onClick = {},
                )
            }
        4 -> Box(
                modifier = Modifier.background(MNTheme.colors.background),
                contentAlignment = Alignment.TopStart,
            ) {
                // A ratio of 1f gives equal width and height.
                PostImage(
                    image = ImageUiModel(
                        id = 3L,
                        thumbnailUrl = "https://example.com/square.jpg",
                        aspectRatio = 1f,
                    ),
                    onClick = {},
                )
            }
        5 -> Box(
                modifier = ComposeNodeHelper.themedModifier(MNTheme, currentComposer, 6, Modifier.background(MNTheme.colors.background)),
                contentAlignment = Alignment.TopStart,
            ) {
                // Quick post with text and a mediaUrl on the content itself. The card-level images
                // list is empty and media is null, so the only picture in this item is the
                // content's mediaUrl.
                PostCardItem(
                    item = FeedCardUiItem(
                        id = "quick_post_bg_1",
                        postId = 0L,
                        userName = "Morgan Hale",
                        userAvatarUrl = null,
                        userId = 7L,
                        userTitle = null,
                        spaceName = "Community Center",
                        spaceAvatarUrl = null,
                        spaceId = 700L,
                        publishedAt = "2026-04-27T10:00:00Z",
                        editedAt = null,
                        contrastStyle = ContrastStyle.DEFAULT,
                        badgeText = null,
                        topicName = null,
                        reactionCount = 12,
                        isPinned = false,
                        canReport = true,
                        canDelete = true,
                        canComment = true,
                        tags = emptyList(),
                        images = emptyList(),
                        media = null,
                        isSaved = false,
                        content = FeedCardContent.QuickPost(
                            text = "Favorite photo from the weekend \ud83c\udfd4\ufe0f\ud83c\udfd5\ufe0f",
                            mediaUrl = "https://example.com/mountain-lake.jpg",
                        ),
                    ),
                    actions = previewActions(),
                )
            }
        6 -> Box(
                modifier = ComposeNodeHelper.themedModifier(MNTheme, currentComposer, 6, Modifier.background(MNTheme.colors.background)),
                contentAlignment = Alignment.TopStart,
            ) {
                // Video quick post: the content's text is null, and the video comes from the
                // card-level media. That media is a VIDEO attachment built positionally from an id
                // string, a thumbnail URL and null as the fourth argument.
                PostCardItem(
                    item = FeedCardUiItem(
                        id = "quick_post_video_1",
                        postId = 0L,
                        userName = "Casey Rowan",
                        userAvatarUrl = null,
                        userId = 8L,
                        userTitle = null,
                        spaceName = "Platform Squad",
                        spaceAvatarUrl = null,
                        spaceId = 800L,
                        publishedAt = "2026-05-29T10:00:00Z",
                        editedAt = null,
                        contrastStyle = ContrastStyle.DEFAULT,
                        badgeText = null,
                        topicName = null,
                        reactionCount = 0,
                        isPinned = false,
                        canReport = true,
                        canDelete = true,
                        canComment = true,
                        tags = emptyList(),
                        images = emptyList(),
                        media = MediaAttachmentUiModel(
                            "12345",
                            "https://example.com/video-thumbnail.jpg",
                            MediaAttachmentUiModel.MediaType.VIDEO,
                            null,
                        ),
                        isSaved = false,
                        content = FeedCardContent.QuickPost(text = null),
                    ),
                    actions = previewActions(),
                )
            }
        // Index 7 repeats index 6 with a different id and one added field.
        7 -> Box(
                modifier = ComposeNodeHelper.themedModifier(MNTheme, currentComposer, 6, Modifier.background(MNTheme.colors.background)),
                contentAlignment = Alignment.TopStart,
            ) {
                // Identical to index 6 except for videoProcessing with status "processing", so any
                // difference between the two previews comes from that processing model alone.
                PostCardItem(
                    item = FeedCardUiItem(
                        id = "quick_post_video_processing_1",
                        postId = 0L,
                        userName = "Casey Rowan",
                        userAvatarUrl = null,
                        userId = 8L,
                        userTitle = null,
                        spaceName = "Platform Squad",
                        spaceAvatarUrl = null,
                        spaceId = 800L,
                        publishedAt = "2026-05-29T10:00:00Z",
                        editedAt = null,
                        contrastStyle = ContrastStyle.DEFAULT,
                        badgeText = null,
                        topicName = null,
                        reactionCount = 0,
                        isPinned = false,
                        canReport = true,
                        canDelete = true,
                        canComment = true,
                        tags = emptyList(),
                        images = emptyList(),
                        media = MediaAttachmentUiModel(
                            "12345",
                            "https://example.com/video-thumbnail.jpg",
                            MediaAttachmentUiModel.MediaType.VIDEO,
                            null,
                            videoProcessing = VideoProcessingUiModel(status = "processing"),
                        ),
                        isSaved = false,
                        content = FeedCardContent.QuickPost(text = null),
                    ),
                    actions = previewActions(),
                )
            }
        8 -> Box(
                modifier = ComposeNodeHelper.themedModifier(MNTheme, currentComposer, 6, Modifier.background(MNTheme.colors.background)),
                contentAlignment = Alignment.TopStart,
            ) {
                // Quick post whose photos are in the card-level images list. It has two images,
                // one with ratio 1.5 (landscape, 3:2) and one with 0.75 (portrait, 3:4), and its
                // text is given as an HTML paragraph rather than as plain text.
                PostCardItem(
                    item = FeedCardUiItem(
                        id = "quick_post_images_1",
                        postId = 0L,
                        userName = "Robin Avery",
                        userAvatarUrl = null,
                        userId = 9L,
                        userTitle = null,
                        spaceName = "Photography Club",
                        spaceAvatarUrl = null,
                        spaceId = 900L,
                        publishedAt = "2026-05-30T10:00:00Z",
                        editedAt = null,
                        contrastStyle = ContrastStyle.DEFAULT,
                        badgeText = null,
                        topicName = null,
                        reactionCount = 3,
                        isPinned = false,
                        canReport = true,
                        canDelete = true,
                        canComment = true,
                        tags = emptyList(),
                        images = listOf(
                            ImageUiModel(id = 1L, thumbnailUrl = "https://example.com/photo-1.jpg", aspectRatio = 1.5f),
                            ImageUiModel(id = 2L, thumbnailUrl = "https://example.com/photo-2.jpg", aspectRatio = 0.75f),
                        ),
                        media = null,
                        isSaved = false,
                        content = FeedCardContent.QuickPost(
                            text = "<p>A few shots from this weekend's shoot \ud83d\udcf8</p>",
                        ),
                    ),
                    actions = previewActions(),
                )
            }
        9 -> Box(
                modifier = ComposeNodeHelper.themedModifier(MNTheme, currentComposer, 6, Modifier.background(MNTheme.colors.background)),
                contentAlignment = Alignment.TopStart,
            ) {
                // Article card, the only card here with isPinned true. The Article content is
                // positional: a header image URL, a title, a summary and null as the last
                // argument.
                PostCardItem(
                    item = FeedCardUiItem(
                        id = "article_1",
                        postId = 0L,
                        userName = "Jamie Quinn",
                        userAvatarUrl = null,
                        userId = 2L,
                        userTitle = null,
                        spaceName = "Writing Club",
                        spaceAvatarUrl = null,
                        spaceId = 200L,
                        publishedAt = "2026-03-06T14:00:00Z",
                        editedAt = null,
                        contrastStyle = ContrastStyle.DEFAULT,
                        badgeText = null,
                        topicName = null,
                        reactionCount = 12,
                        isPinned = true,
                        canReport = true,
                        canDelete = true,
                        canComment = true,
                        tags = emptyList(),
                        images = emptyList(),
                        media = null,
                        isSaved = false,
                        content = FeedCardContent.Article(
                            "https://example.com/header.jpg",
                            "10 Tips for Community Building",
                            "Learn the secrets to engaging your members...",
                            null,
                        ),
                    ),
                    actions = previewActions(),
                )
            }
        // Indices 10, 11 and 12 show the same skeleton three ways: on the background colour at its
        // natural width, limited to skeletonWidth, and with no wrapper at all.
        10 -> Box(
                modifier = Modifier.background(MNTheme.colors.background),
                contentAlignment = Alignment.TopStart,
            ) {
                FeedEmptyStateSkeleton()
            }
        // Modifier order matters here: width(skeletonWidth) comes before background, so the
        // background is painted only over that constrained width.
        11 -> Box(
                modifier = Modifier.width(skeletonWidth).background(MNTheme.colors.background),
                contentAlignment = Alignment.TopStart,
            ) {
                FeedEmptyStateSkeleton()
            }
        // No Box and no background, so the skeleton sits directly on whatever the preview host
        // draws behind it.
        12 -> FeedEmptyStateSkeleton()
        // Expanded empty state on the background colour; index 14 is the collapsed counterpart on
        // the surface colour.
        13 -> Box(
                modifier = Modifier.background(MNTheme.colors.background),
                contentAlignment = Alignment.TopStart,
            ) {
                FeedFeatureEmptyState(
                    isExpanded = true,
                    onCTAClick = {},
                    backgroundColor = MNTheme.colors.background,
                )
            }
        // From this index on, branches only call the private helpers above, except index 21.
        14 -> previewFeedFeatureEmptyState()
        15 -> previewFileAttachmentSmall()
        16 -> previewFileAttachmentMedium()
        17 -> previewFileAttachmentLarge()
        18 -> previewFileAttachmentWidth()
        19 -> previewFilterChipRow()
        20 -> previewFilterChipRowTruncated()
        // Index 21 is the one dropdown label with no helper function; it is passed inline here.
        21 -> FilterDropdownComponent(label = "Everything")
        22 -> previewFilterDropdownArticles()
        23 -> previewFilterDropdownMore()
        24 -> previewFloatingActionBar()
        25 -> previewFloatingActionBarAlt()
        26 -> previewFloatingActionBarEnd()
        27 -> previewInlineVideoCastButton()
        // Every value not matched above, from 29 to 127 and all negative bytes, lands in the else
        // branch below. That branch shows a floating video card whose model sets isPlaying,
        // isRedesign and isLoadingPlayback all true.
        28 -> previewVideoPipIconButton()
        else -> FloatingVideoCard(
                model = VideoPipCardModel(
                    sourceId = "77",
                    posterUrl = "https://example.com/video/poster.jpg",
                    isPlaying = true,
                    isRedesign = true,
                    isLoadingPlayback = true,
                ),
            )
        }
    }
}
