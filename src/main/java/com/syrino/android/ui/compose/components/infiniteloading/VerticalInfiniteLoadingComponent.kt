package com.syrino.android.ui.compose.components.infiniteloading

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.spinner.SpinnerComponent
import com.syrino.android.ui.compose.components.spinner.SpinnerSize
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/** How close to the end of the list (in items) the next page starts loading. */
private const val LOAD_AHEAD = 3

/**
 * A vertical list of [content] that loads the next page of [model] when its last items come into
 * view, ending in a loading row while pages may follow (a retry row after a failed page).
 */
@Composable
fun VerticalInfiniteLoadingComponent(
    model: InfiniteLoadingModel,
    content: LazyListScope.() -> Unit,
    modifier: Modifier = Modifier,
    lazyListState: LazyListState = rememberLazyListState()
) {
    val scope = rememberCoroutineScope()
    LaunchedEffect(model, lazyListState) {
        snapshotFlow {
            val info = lazyListState.layoutInfo
            val lastVisible = info.visibleItemsInfo.lastOrNull()?.index ?: -1
            model.hasMore && !model.hasError && !model.isLoading && lastVisible >= info.totalItemsCount - 1 - LOAD_AHEAD
        }.filter { it }.collect { model.loadMore() }
    }
    LazyColumn(modifier = modifier, state = lazyListState) {
        content()
        when {
            model.hasError -> item(key = "next_page_retry") {
                Box(
                    Modifier.fillMaxWidth().clickable { scope.launch { model.loadMore() } }.padding(MNTheme.spaces.spacing200),
                    contentAlignment = Alignment.Center
                ) {
                    TextComponent(TextModel(MNString.fromStringRes(R.string.load_more_failed)), MNTheme.typography.labelMedium)
                }
            }
            model.hasMore -> item(key = "next_page_loader") {
                Box(Modifier.fillMaxWidth().padding(MNTheme.spaces.spacing200).testTag("Next Page Loader"), contentAlignment = Alignment.Center) {
                    SpinnerComponent(SpinnerSize.SIZE_24)
                }
            }
        }
    }
}

/**
 * The same list built by two callbacks on its scope: [loadingItemComponent] adds the leading rows,
 * which stand from the first load on (a header), and [itemComponent] the rows of the loaded items.
 */
@Composable
fun VerticalInfiniteLoadingComponent(
    model: InfiniteLoadingModel,
    itemComponent: (LazyListScope) -> Unit,
    modifier: Modifier = Modifier,
    loadingItemComponent: (LazyListScope) -> Unit
) {
    VerticalInfiniteLoadingComponent(model, content = {
        loadingItemComponent(this)
        itemComponent(this)
    }, modifier = modifier)
}
