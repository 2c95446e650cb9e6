package unnamed

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.features.search.models.SearchResultsPageableModel
import com.syrino.android.features.search.models.filterTagIds
import kotlinx.coroutines.CompletableDeferred
import kotlin.coroutines.Continuation

/**
 * Loads the next page of search results into [model] from the server: its term, space, sort and
 * page, of the supported kinds. The page advances only on success, so a failed load is asked
 * again for the same page. A page that comes back after the query changed is dropped.
 */
class NextPageLoader(
    private val model: SearchResultsPageableModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend () -> PageLoadResult {

    override suspend fun invoke(): PageLoadResult {
        val generation = model.queryGeneration
        val result = CompletableDeferred<PageLoadResult>()
        NetworkPresenter.search(
            FragmentNavigator.subscriptionHandler,
            model.spaceId,
            model.searchTerm,
            model.searchSort.type.value,
            model.searchSort.order.value,
            model.page,
            PAGE_SIZE,
            SearchResultsPageableModel.SUPPORTED_TYPES,
            model.filterTagIds.toList(),
            { page ->
                if (generation != model.queryGeneration) {
                    result.complete(PageLoadResult.NoOp)
                } else {
                    model.items.addAll(page.items)
                    model.page++
                    result.complete(PageLoadResult.Success(page.items.size, page.hasMoreItems()))
                }
            },
            { error -> result.complete(PageLoadResult.Error(error)) }
        )
        return result.await()
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
