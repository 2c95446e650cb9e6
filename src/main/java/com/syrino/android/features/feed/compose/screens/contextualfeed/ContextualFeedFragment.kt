/*
 * Shows a space's feed in Compose. The view model is built from the space id argument and loads
 * pages through a GraphQL source. The screen draws the title from the view model's spaceName flow,
 * then a loading state, an error state with retry, or the card list, whose end asks for more. Taps
 * on links and videos go to the URL handler, and taps on posts open the post's detail. The list's
 * header opens a composer for this space. Each state carries a test tag.
 */
package com.syrino.android.features.feed.compose.screens.contextualfeed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.syrino.android.R
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.feed.compose.screens.shared.FeedCardActions
import com.syrino.android.features.feed.compose.screens.shared.FeedCardList
import com.syrino.android.features.feed.compose.screens.shared.FeedErrorState
import com.syrino.android.features.feed.compose.screens.shared.LoadingState
import com.syrino.android.features.feed.screens.PostDetailFragment
import com.syrino.android.features.feed.screens.PostFragment
import com.syrino.android.features.feed.sources.GraphQLFeedPageSource
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel
import com.syrino.android.ui.compose.components.title.TitleComponent
import com.syrino.android.ui.compose.components.title.TitleModel
import com.syrino.android.ui.fragments.compose.BaseComposeFragment

/** A space's feed: its name over its posts, newest first, loading more as the list scrolls. */
class ContextualFeedFragment : BaseComposeFragment<ContextualFeedViewModel>() {

    /**
     * The id is -1 when the argument is missing; create always sets it.
     */
    private val spaceId: Long get() = getArgumentSafe(ARG_SPACE_ID, -1L)

    /**
     * The same space id goes to the page source, which loads this space's pages, and to the view
     * model, which reloads when a post is created in this space.
     */
    override val viewModel: ContextualFeedViewModel by viewModels {
        viewModelFactory { initializer { ContextualFeedViewModel(GraphQLFeedPageSource(spaceId), spaceId) } }
    }

    /**
     * Links and videos both go through the URL handler; a post tap opens that post's detail by id.
     */
    private val actions = FeedCardActions(
        onLinkClick = { url -> UrlUtil.handleUrl(url) },
        onVideoClick = { url -> UrlUtil.handleUrl(url) },
        onPostClick = { postId -> PostDetailFragment.create(postId).show() },
    )

    @Composable
    override fun TitleComponentSlot() {
        // The name is null until the first page brings it, so the title stays empty while the feed
        // loads.
        val name by viewModel.spaceName.collectAsState()
        TitleComponent(TitleModel()) {
            name?.let { TextComponent(model = TextModel(text = it.toMNString(), maxLines = 1), style = MNTheme.typography.headingSmall) }
        }
    }

    @Composable
    override fun Screen(content: @Composable () -> Unit) {
        // Screen draws the title slot itself here, since it takes the place of the default layout.
        MNTheme {
            // The title alone, not the default scaffold: that fills the screen and left the list no height.
            Column(Modifier.fillMaxSize().background(MNTheme.colors.background)) {
                TitleComponentSlot()
                val state by viewModel.uiState.collectAsState()
                val listState = rememberLazyListState()
                // remember keeps one lambda across recompositions, so FeedCardList gets the same
                // onLoadMore each time.
                val onLoadMore = remember { { viewModel.loadMore() } }
                when {
                    // Loading is checked before error; retry sets isLoading and clears hasError in
                    // one update, so the spinner shows at once.
                    state.isLoading -> LoadingState(testTag = LOADING_TAG)
                    state.hasError -> FeedErrorState(onRetry = viewModel::retry, testTag = ERROR_TAG)
                    else -> FeedCardList(
                        state = state,
                        actions = actions,
                        listState = listState,
                        testTag = LIST_TAG,
                        loadingTag = LOADING_MORE_TAG,
                        onLoadMore = onLoadMore,
                        // posts: the quick-post prompt opens the composer of a post in this space
                        header = {
                            TextComponent(
                                model = TextModel(text = stringResource(R.string.composer_quick_post).toMNString(), textColor = MNTheme.colors.textSecondary),
                                style = MNTheme.typography.body,
                                modifier = Modifier.fillMaxWidth().padding(MNTheme.spaces.spacing200).testTag(QUICK_POST_TAG),
                                onClick = { PostFragment.create(spaceId, true).show() },
                            )
                        },
                    )
                }
            }
        }
    }

    companion object {
        /**
         * This is the argument key shared by create and the spaceId getter.
         */
        private const val ARG_SPACE_ID = "space_id"
        /**
         * These test tags let UI tests find the list, the first load, the next-page loader, the
         * error state and the quick-post prompt.
         */
        const val LIST_TAG = "contextual_feed_list"
        const val LOADING_TAG = "contextual_feed_loading"
        const val LOADING_MORE_TAG = "contextual_feed_loading_more"
        const val ERROR_TAG = "contextual_feed_error"
        const val QUICK_POST_TAG = "contextual_feed_quick_post"

        /**
         * This is the only place the space id argument is set; a fragment built otherwise reads
         * -1.
         */
        @JvmStatic
        fun create(spaceId: Long): ContextualFeedFragment =
            ContextualFeedFragment().apply { arguments = bundleOf(ARG_SPACE_ID to spaceId) }
    }
}
