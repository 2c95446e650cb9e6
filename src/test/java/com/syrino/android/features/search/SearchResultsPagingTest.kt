/*
 * Checks paging of search results under Robolectric against a StubServer, signed in on network 1.
 * A helper launches fetchMore on the main dispatcher and polls until it returns. Tests load pages,
 * change the term, space or sort, and check the items, the page number, whether the source is
 * empty, the filter badges, and the result each load returns. Changing the sort, or the term or
 * space to new values, clears the loaded items.
 */
package com.syrino.android.features.search

import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.network.awaitMain
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.contracts.PageLoadStrategy
import com.syrino.android.features.search.constants.SearchSortOrderType
import com.syrino.android.features.search.constants.SearchSortType
import com.syrino.android.features.search.models.SearchResultsPageableModel
import com.syrino.android.features.search.viewmodel.SearchFragmentModel
import com.syrino.android.features.search.viewmodel.SearchFragmentModel.SearchSort
import com.syrino.android.testing.startMainActivity
import com.syrino.stub.StubServer
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchResultsPagingTest {

    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start()
        Config.setServerUrl(server.url())
        AppSession.setActiveNetworkId(1)
        AppSession.setUserToken(1, "user-token-ada")
        startMainActivity()
    }

    @After
    fun stop() = server.stop()

    /** Loads the next page on the main thread and waits for the result. */
    private fun PageLoadStrategy.load(): PageLoadResult {
        var result: PageLoadResult? = null
        // awaitMain runs the main thread until the coroutine has stored its result; the job is
        // never cancelled.
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch(Dispatchers.Main) { result = fetchMore() }
        awaitMain { result != null }
        return result!!
    }

    /**
     * The stub holds 24 results for "shop log" in space 1.
     */
    private fun shopLog() = SearchResultsPageableModel().apply { setSearchTermAndSpaceId("shop log", 1) }

    @Test
    fun resultsLoadPageByPageUntilTheLastPage() {
        val model = shopLog()

        // The first page brings 20 items and reports that more can be loaded.
        assertTrue((model.nextPageLoadStrategy.load() as PageLoadResult.Success).canPaginate)
        assertEquals(20, model.items.size)
        // The second page adds the last 4, making 24, and paging then stops.
        assertFalse((model.nextPageLoadStrategy.load() as PageLoadResult.Success).canPaginate)
        assertEquals(24, model.items.size)
        // Once paging has stopped, another load does nothing and the items stay at 24.
        assertEquals(PageLoadResult.NoOp, model.nextPageLoadStrategy.load())
        assertEquals(24, model.items.size)
    }

    @Test
    fun aSortChangeRestartsPagingAndDropsThePageOfTheOldSort() {
        val model = shopLog()
        model.nextPageLoadStrategy.load()

        var stale: PageLoadResult? = null
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch(Dispatchers.Main, CoroutineStart.UNDISPATCHED) { stale = model.nextPageLoadStrategy.fetchMore() }
        model.setSortType(SearchSort(SearchSortType.CREATED_AT, SearchSortOrderType.ASCENDING))
        awaitMain { stale != null }
        // The fetch begun under the old sort returns NoOp, and its page is not added to the items.
        assertEquals(PageLoadResult.NoOp, stale)
        assertEquals(0, model.items.size)
        // The page counter is back at 1 and the items are empty.
        assertEquals(1, model.page)

        model.nextPageLoadStrategy.load()
        // With ascending creation order, the oldest post comes first, and the search term is
        // unchanged.
        assertEquals("Shop log day 1", model.items.first().post.title)
        assertEquals("shop log", model.searchTerm)
    }

    @Test
    fun onlyANewTermOrSpaceClearsTheResults() {
        val model = shopLog()
        model.nextPageLoadStrategy.load()

        // The same term and space keep the 20 loaded items.
        model.setSearchTermAndSpaceId("shop log", 1)
        assertEquals(20, model.items.size)
        // A new space clears the items, but the source is not reported empty until a load has run.
        model.setSearchTermAndSpaceId("shop log", 400)
        assertTrue(model.isSourceEmpty.not() && model.items.isEmpty())
        // The load for space 400 succeeds, and it finds nothing.
        assertEquals(PageLoadResult.Success::class, model.nextPageLoadStrategy.load()::class)
        assertTrue(model.isSourceEmpty)
    }

    @Test
    fun theSortAndSpaceFilterOfTheScreenResetTheResultsAndBadges() {
        val screen = SearchFragmentModel()
        screen.setSpaceId(1)
        screen.setSearchTerm("night")
        screen.searchResults.nextPageLoadStrategy.load()
        assertEquals(listOf("Workshop night photos", "Open workshop night"), screen.searchResults.items.map { it.post.title })

        screen.setSort(SearchSort(SearchSortType.CREATED_AT, SearchSortOrderType.ASCENDING))
        assertTrue(screen.searchResults.items.isEmpty())
        screen.searchResults.nextPageLoadStrategy.load()
        assertEquals(listOf("Open workshop night", "Workshop night photos"), screen.searchResults.items.map { it.post.title })
        // After a sort is chosen, the second badge is tagged "sort".
        assertEquals("sort", screen.filterAndSortBadgeListModel.badges[1].tag)

        // Space 401 clears the results, and the next load finds none.
        screen.setSpaceId(401)
        assertTrue(screen.searchResults.items.isEmpty())
        screen.searchResults.nextPageLoadStrategy.load()
        assertTrue(screen.searchResults.isSourceEmpty)
    }
}
