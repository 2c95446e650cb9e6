/*
 * Renders a paged feed of cards in Compose, along with the error, loading and effect pieces that
 * feed screens share. FeedCardList lays out an optional header, one keyed card per model (each
 * drawn by FeedItemDispatcher), a bottom spinner while more loads, and a trailing item whose
 * effect asks for the next page. ImpressionEffect reads the same LazyListState's visible indexes
 * and logs an impression for each visible ActionSummaryUiModel. This works only if the items list
 * it receives lines up index-for-index with the lazy list. PaginationEffect is a separate trigger
 * that fires once the last visible index comes within PAGINATION_THRESHOLD of the end.
 */
package com.syrino.android.features.feed.compose.screens.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.LocalLifecycleOwner

import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.findActivity
import com.syrino.android.extensions.toMNString
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimpleSecondaryButtonStyle
import com.syrino.android.ui.compose.components.spacer.VerticalSpacer100
import com.syrino.android.ui.compose.components.spinner.SpinnerComponent
import com.syrino.android.ui.compose.components.spinner.SpinnerSize
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

import unnamed.themeTextColor

/**
 * Shared `LazyColumn` of feed cards, parameterized over [FeedCardActions].
 *
 * Tracks impressions of the visible cards and dispatches each item to its card composable.
 * The optional [header] renders above the list.
 *
 * @param state current [FeedUiState].
 * @param actions per-item callbacks.
 * @param listState `LazyListState` used for impression tracking.
 * @param testTag Compose test-tag applied to the `LazyColumn`.
 * @param loadingTag Compose test-tag applied to the bottom loading indicator.
 * @param modifier optional Modifier for the list.
 * @param onLoadMore optional callback requesting the next page. `null` = no paging.
 * @param header optional composable rendered above the list. `null` = no header.
 */
@Composable
fun FeedCardList(
    state: FeedUiState,
    actions: FeedCardActions,
    listState: LazyListState,
    testTag: String,
    loadingTag: String,
    modifier: Modifier = Modifier,
    onLoadMore: (() -> Unit)? = null,
    header: (@Composable () -> Unit)? = null
) {
    // A header takes lazy index 0: a placeholder there keeps each card at its lazy index.
    ImpressionEffect(listState = listState, items = if (header != null) listOf(EmptyFeedUiModel) + state.cards else state.cards)
    // Resolves the hosting activity and lifecycle owner on each composition; the effect restarts
    // when either changes and is skipped when no activity is found.
    FeedJankEffect()

    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .testTag(testTag),
        state = listState
    ) {
        header?.let { headerContent ->
            item {
                headerContent()
            }
        }

        // Keys must be unique within the list, because Compose rejects duplicate keys. Fixed keys
        // such as "simplify_banner" allow only one such card per list. For example, an action
        // summary with postId 42 gets the key "post_42". The upcoming-events key hashes its
        // section headers, so it changes whenever those headers change.
        itemsIndexed(
            items = state.cards,
            key = { _, item ->
                when (item) {
                    is ActionSummaryUiModel -> "post_${item.postId}"
                    is SimplifyBannerUiModel -> "simplify_banner"
                    is MemberMarketplaceCardUiModel -> "member_marketplace_${item.marketplaceName}"
                    is EcommerceCardUiModel -> "ecommerce_${item.marketplaceName}"
                    is PortalMyEventsUiModel -> "portal_my_events"
                    is PortalUpcomingEventsUiModel -> "portal_upcoming_${item.sections.map { it.header }.hashCode()}"
                    is PortalSuggestedEventsUiModel -> "portal_suggested_events"
                    is HomeEventCollectionUiModel -> "home_event_collection_${item.header}"
                    is EmptyFeedUiModel -> "empty_feed"
                    is CourseSummaryUiModel -> "course_${item.mnTag}"
                    is ReviewItemUiModel -> "review_${item.mnTag}"
                    is QuestionPostUiModel -> "question_${item.mnTag}"
                    is QuestionCommentUiModel -> "question_comment_${item.mnTag}"
                    is VideoItemUiModel -> "video_${item.mnTag}"
                    is AudioItemUiModel -> "audio_${item.mnTag}"
                    is PdfItemUiModel -> "pdf_${item.mnTag}"
                    is ArticleItemUiModel -> "article_${item.mnTag}"
                    is DocumentItemUiModel -> "document_${item.mnTag}"
                    is EventHeaderUiModel -> "event_header_${item.mnTag}"
                    is BroadcastHeaderUiModel -> "broadcast_header_${item.postId}"
                    is UnknownFeedItemUiModel -> "${item.code}_${item.mnTag}"
                }
            }
        ) { _, model ->
            FeedItemDispatcher(model = model, actions = actions)
        }

        // Loading indicator at the bottom while the next page loads.
        if (state.isLoadingMore) {
            // This sits after every card and before the load-more item, so its lazy index is at
            // least cards.size.
            item {
                LoadingState(
                    testTag = loadingTag,
                    modifier = Modifier.padding(MNTheme.spaces.spacing200)
                )
            }
        }

        // Requests the next page once the end of the list is composed.
        onLoadMore?.let { loadMore ->
            item {
                // Keyed on the card count, so the effect runs when this last item is first
                // composed, for instance when the user scrolls near the end or the list is too
                // short to fill the screen. It runs again only if the count changes while the item
                // stays composed. A short page can therefore chain several loads, while an
                // unchanged count triggers no repeat call.
                LaunchedEffect(state.cards.size) {
                    loadMore()
                }
            }
        }
    }
}

/**
 * Shows a full-size, centred message with a retry button; onRetry is passed straight through as
 * the button's click handler.
 */
@Composable
fun FeedErrorState(
    onRetry: () -> Unit,
    testTag: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = MNTheme.spaces.spacing200)
            .testTag(testTag),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TextComponent(
            model = TextModel(
                text = stringResource(R.string.something_went_wrong).toMNString(),
                textColor = MNTheme.themeTextColor(),
            ),
            style = MNTheme.typography.body
        )
        VerticalSpacer100()
        SimpleButtonComponent(
            model = SimpleButtonModel(
                text = stringResource(R.string.try_again),
                onClick = onRetry
            ),
            style = SimpleSecondaryButtonStyle(size = SimpleButtonSize.Small)
        )
    }
}

/**
 * Ties an effect with an empty dispose block to the current lifecycle owner and activity.
 */
@Composable
fun FeedJankEffect() {
    val activity = LocalContext.current.findActivity()
    val lifecycleOwner = LocalLifecycleOwner.current
    if (activity != null) {
        DisposableEffect(lifecycleOwner, activity) {
            onDispose { }
        }
    }
}

@Composable
fun ImpressionEffect(
    listState: LazyListState,
    items: List<FeedItemUiModel>
) {
    // Lets the long-running collector read the newest list without restarting the effect, which is
    // keyed only on listState.
    val itemsRef = rememberUpdatedState(items)
    LaunchedEffect(listState) {
        // Emits whenever the visible item info changes, which includes scroll offset changes. Each
        // emission logs every visible action summary again, and this loop does no de-duplication
        // of its own.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo }
            .collectLatest { visibleItems ->
                val currentItems = itemsRef.value
                visibleItems.forEach { itemInfo ->
                    val idx = itemInfo.index
                    // Skips lazy indexes past the model list, such as the spinner or load-more
                    // item. With 5 cards and no header, the spinner sits at index 5, and 5 < 5
                    // fails.
                    if (idx >= 0 && idx < currentItems.size) {
                        // The header placeholder and every non-action-summary card are skipped
                        // here.
                        val actionSummary = currentItems[idx] as? ActionSummaryUiModel ?: return@forEach
                        // Missing member or network tags are logged as 0.
                        logFeedImpression(
                            postId = actionSummary.postId,
                            postType = actionSummary.resolvedCardTarget.loggingValue,
                            currentUserId = MnetObject.currentMemberTag ?: 0,
                            spaceId = MnetObject.currentNetworkTag ?: 0
                        )
                    }
                }
            }
    }
}

/**
 * Fills whatever size its parent allows and centres a spinner in it; FeedCardList adds padding
 * when it uses this as a list item.
 */
@Composable
fun LoadingState(
    testTag: String,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .testTag(testTag),
        contentAlignment = Alignment.Center
    ) {
        SpinnerComponent(size = SpinnerSize.SIZE_40)
    }
}

@Composable
fun PaginationEffect(
    listState: LazyListState,
    isLoading: Boolean,
    onLoadMore: () -> Unit
) {
    // Both values are wrapped in updated state so the collector always sees the latest loading
    // flag and callback without relaunching.
    val notLoadingRef = rememberUpdatedState(!isLoading)
    val onLoadMoreRef = rememberUpdatedState(onLoadMore)
    LaunchedEffect(listState) {
        snapshotFlow {
            val layoutInfo = listState.layoutInfo
            val totalItems = layoutInfo.totalItemsCount
            val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            // With 20 total items and a threshold of 3, this becomes true once the last visible
            // index is 17 or more. An empty list stays false.
            totalItems > 0 && lastVisibleIndex >= totalItems - PAGINATION_THRESHOLD
        }
            .distinctUntilChanged()
            .collectLatest { shouldLoadMore ->
                if (shouldLoadMore && notLoadingRef.value) {
                    onLoadMoreRef.value()
                }
            }
    }
}

/**
 * The number of items from the end at which PaginationEffect starts requesting the next page.
 */
const val PAGINATION_THRESHOLD = 3
