/*
 * Renders feed composables on their own inside MainActivity through showCompose and checks them
 * through the semantics tree. The small post card row is checked for its header, its cards and the
 * See more callback. FeedCardList is checked for how often it asks for more cards. The Compose
 * dispatcher is restarted before each test. frame advances the main looper by 16 ms, forces
 * measure and layout on the Compose root, and then idles again, so that a state change is
 * recomposed and laid out before it is checked.
 */
package com.syrino.android.features.feed

import android.os.Looper
import android.view.View
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.syrino.android.features.feed.compose.cards.smallpostcards.SmallPostCardItem
import com.syrino.android.features.feed.compose.cards.smallpostcards.SmallPostCards
import com.syrino.android.features.feed.compose.cards.smallpostcards.SmallPostCardsActions
import com.syrino.android.features.feed.compose.cards.smallpostcards.SmallPostCardsModel
import com.syrino.android.features.feed.compose.screens.shared.ActionSummaryUiModel
import com.syrino.android.features.feed.compose.screens.shared.FeedCardActions
import com.syrino.android.features.feed.compose.screens.shared.FeedCardList
import com.syrino.android.features.feed.compose.screens.shared.FeedCardTarget
import com.syrino.android.features.feed.compose.screens.shared.FeedUiState
import com.syrino.android.testing.all
import com.syrino.android.testing.click
import com.syrino.android.testing.semantics
import com.syrino.android.testing.showCompose
import com.syrino.android.testing.startMainActivity
import com.syrino.android.testing.texts
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeedComponentsTest {

    @Before
    fun restartCompose() = restartComposeDispatcher()

    /**
     * A shared row of two posts; the other tests vary it through copy.
     */
    private val row = SmallPostCardsModel(
        headerTitle = "Popular this week",
        headerSeeMoreLabel = "See more",
        items = listOf(SmallPostCardItem.Post(1, "Soldering tips", "Ada Park"), SmallPostCardItem.Post(2, "Glue guide", "Ben Ortiz")),
    )

    @Test
    fun aSmallPostRowShowsItsHeaderCardsAndSeeMore() {
        val tapped = mutableListOf<SmallPostCardsModel>()
        val actions = object : SmallPostCardsActions {
            // Records the model handed back, so the test can check it is the row shown.
            override fun onHeaderSeeMoreTapped(model: SmallPostCardsModel) { tapped += model }
        }
        val root = startMainActivity().showCompose { SmallPostCards(row, actions) }.semantics()
        assertTrue(root.texts().containsAll(listOf("Popular this week", "See more", "Soldering tips", "Ben Ortiz")))

        // Clicks the clickable node holding See more; the callback receives the same model
        // instance that was rendered.
        root.all().first { it.config.getOrNull(SemanticsActions.OnClick) != null && "See more" in it.texts() }.click()
        assertEquals(listOf(row), tapped)
    }

    @Test
    fun aBlankSeeMoreLabelDropsOnlyTheButton() {
        val root = startMainActivity().showCompose {
            // A label of only a space counts as blank: the button goes away and the header stays.
            SmallPostCards(row.copy(headerSeeMoreLabel = " "), object : SmallPostCardsActions {
                override fun onHeaderSeeMoreTapped(model: SmallPostCardsModel) = Unit
            })
        }.semantics()
        assertTrue("Popular this week" in root.texts())
        assertFalse("See more" in root.texts())
    }

    /**
     * A minimal card whose shown text includes "Post $id", so cards can be told apart by id.
     */
    private fun post(id: Long) = ActionSummaryUiModel(id, FeedCardTarget.POST, "Ada Park", null, "Post $id", null, null)

    @Test
    fun theListAsksForMoreOncePerListSize() {
        val state = mutableStateOf(FeedUiState(cards = listOf(post(1), post(2))))
        var requests = 0
        val view = startMainActivity().showCompose {
            // The first composition makes one load-more request for the initial two cards.
            FeedCardList(state.value, FeedCardActions({}, {}), rememberLazyListState(), "list", "loading_more", onLoadMore = { requests++ })
        }
        assertEquals(1, requests)

        // A new state with as many cards (a page that added none) asks for nothing more.
        state.value = FeedUiState(cards = listOf(post(1), post(2)))
        // A frame is needed for the state change to recompose before requests is read.
        frame(view)
        assertEquals(1, requests)

        // The list grows from 2 to 3 cards, so it asks once more: the sizes 2, 2 and 3 give 1, 1
        // and 2 requests.
        state.value = FeedUiState(cards = listOf(post(1), post(2), post(3)))
        frame(view)
        assertEquals(2, requests)
    }

    private fun frame(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        // If no Compose root is found, the frame only idles the looper.
        findRoot(view)?.measureAndLayoutForTest()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }

    /**
     * Depth-first search for the first view that implements ViewRootForTest; returns null when the
     * tree has none.
     */
    private fun findRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRoot(view.getChildAt(it)) }
        else -> null
    }
}
