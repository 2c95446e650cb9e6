package com.syrino.android.ui.compose.components.infiniteloading

import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.models.generic.ListIndexablePageableModel

/** Drives a list that loads the next page of [source] as the user nears its end. */
class InfiniteLoadingModel(val source: ListIndexablePageableModel<*>) {

    /** True while a page may still come: the list ends in a loading row. */
    val hasMore: Boolean
        get() = source.nextPageLoadStrategy.hasMore

    /** The last page failed: the list ends in a retry row instead. */
    val hasError: Boolean
        get() = source.nextPageLoadStrategy.lastError != null

    val isLoading: Boolean
        get() = source.nextPageLoadStrategy.isLoading

    suspend fun loadMore(): PageLoadResult = source.nextPageLoadStrategy.fetchMore()
}
