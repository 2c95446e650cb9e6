/*
 * Shows highlighted hashtags in a vertical infinite-loading list, using the search header
 * component as the loading item. HashtagSuggestionRow wraps a view-based hashtag item for one tag.
 * It routes clicks through state that always holds the latest callback, so the cached view
 * component never calls a stale lambda.
 */
package com.syrino.android.features.search.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.syrino.android.features.hashtags.components.HashtagListItemComponent
import com.syrino.android.features.hashtags.models.HashtagListItemModel
import com.syrino.android.features.search.HighlightedHashtags
import com.syrino.android.features.search.components.SearchInitialStateHeaderComponent
import com.syrino.android.ui.compose.components.infiniteloading.InfiniteLoadingModel
import com.syrino.android.ui.compose.components.infiniteloading.VerticalInfiniteLoadingComponent
import com.syrino.android.ui.compose.components.wrappers.ViewComponentWrapper
import unnamed.ActivityLifecycleDisposable

@Composable
fun HashtagSuggestionsList(
        hashtags: HighlightedHashtags,
        component: SearchInitialStateHeaderComponent,
        onHashtagClick: (String) -> Unit,
        modifier: Modifier = Modifier
) {
    // Keyed on hashtags, so a new hashtags instance starts a fresh loading model and its paging
    // state.
    val model = remember(hashtags) { InfiniteLoadingModel(hashtags) }

    VerticalInfiniteLoadingComponent(
            model = model,
            itemComponent = remember(
                    hashtags,
                    onHashtagClick
            ) {
                // Rebuilt only when hashtags or the click callback changes.
                ActivityLifecycleDisposable(hashtags, onHashtagClick, 14.toByte())
            },
            modifier = modifier.testTag("Search Hashtag Suggestions List"),
            loadingItemComponent = remember(component) { { scope: LazyListScope -> scope.item { ViewComponentWrapper(component, Modifier.fillMaxWidth()) } } }
    )
}

@Composable
internal fun HashtagSuggestionRow(
        hashtag: String,
        onHashtagClick: (String) -> Unit
) {
    // Keeps the remembered component calling the latest click callback
    val currentOnHashtagClick = rememberUpdatedState(onHashtagClick)
    // Keyed on the hashtag only, so a new callback doesn't rebuild the view component; the handler
    // reads currentOnHashtagClick at click time instead.
    val component = remember(hashtag) {
        val model = HashtagListItemModel()
        model.setHashtagText(hashtag)
        model.setOnHashtagListItemClickedHandler { clickedHashtag -> currentOnHashtagClick.value(clickedHashtag) }
        HashtagListItemComponent(model)
    }

    // Ties the wrapper's identity to the hashtag, so a different tag at the same position gets its
    // own wrapper.
    androidx.compose.runtime.key(hashtag) {
        ViewComponentWrapper(component, Modifier.fillMaxWidth())
    }
}
