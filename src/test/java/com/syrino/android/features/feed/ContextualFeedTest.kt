/*
 * Opens a space's contextual feed through a NavigateToFeed command inside a MainActivity that
 * Robolectric drives, with posts served by StubServer. The tests cover the first page, paging,
 * de-duplication across pages, the error state and retry, article HTML and the empty state. signIn
 * restarts the Compose dispatcher, starts the stub and sets the app token, network and user token
 * before building the activity, so the activity starts signed in. Screen checks go through the
 * decor view's semantics tree and activity.awaitFrames. cards() reads the view model's state, so
 * it counts loaded cards rather than visible ones.
 */
package com.syrino.android.features.feed

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.JsonParser
import com.syrino.android.app.analytics.ImpressionsTracker
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.navigation.commands.NavigateToFeed
import com.syrino.android.contexts.MainActivity
import com.syrino.android.features.feed.compose.screens.contextualfeed.ContextualFeedFragment
import com.syrino.android.testing.all
import com.syrino.android.testing.click
import com.syrino.android.testing.semantics
import com.syrino.android.app.navigation.FragmentNavigator
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import com.syrino.android.testing.texts
import com.syrino.android.utils.sendNavigationCommand
import com.syrino.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.Assert.fail
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syrino.android.features.feed.screens.PostDetailFragment
import androidx.compose.ui.platform.ViewRootForTest
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner

/** A space's feed opened from a navigation command, with posts from the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class ContextualFeedTest {

    private lateinit var server: StubServer
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * A getter, so the controller is read after signIn has set it.
     */
    private val activity get() = controller.get()

    @Before
    fun signIn() {
        restartComposeDispatcher()
        server = StubServer.start()
        Config.setServerUrl(server.url())
        AppSession.setAppToken("app-token-1")
        AppSession.setActiveNetworkId(1)
        AppSession.setUserToken(1, "user-token-ada")
        // setup takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun finish() {
        // The activity is taken down before the server so that no request outlives the stub.
        controller.pause().stop().destroy()
        server.stop()
    }

    private fun screen(): SemanticsNode = activity.window.decorView.semantics()

    private fun openFeed(spaceId: Long, shows: String) {
        sendNavigationCommand(NavigateToFeed(spaceId))
        // While screens change, the semantics tree may be missing and reading it throws;
        // runCatching treats that as not shown yet.
        awaitFrames { runCatching { shows in screen().texts() }.getOrDefault(false) }
    }

    private fun frame() = activity.frame()

    private fun awaitFrames(done: () -> Boolean) = activity.awaitFrames(done)

    /**
     * Finds the feed list by its test tag; first throws if the list is not composed.
     */
    private fun list(): SemanticsNode =
        screen().all().first { it.config.getOrNull(SemanticsProperties.TestTag) == ContextualFeedFragment.LIST_TAG }

    /**
     * The cast throws if another fragment has replaced the feed.
     */
    private fun cards() = (FragmentNavigator.getCurrentFragment() as ContextualFeedFragment).viewModel.uiState.value.cards

    private fun scrollTo(index: Int) {
        // Scrolls with the list's own semantics action, then runs a frame so the new items compose
        // and any load-more can fire.
        list().config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
        frame()
    }

    @Test
    fun aSpaceFeedShowsItsPostsAndScrollingLoadsTheNextPage() {
        openFeed(20, "Welcome to the workshop")
        assertTrue("Workshop" in screen().texts())
        assertTrue("Ada Park" in screen().texts())
        // The first page has 10 cards; the next page brings the total to 14.
        assertEquals(10, cards().size)
        // The cards on screen are queued as impressions.
        awaitFrames { 200L in ImpressionsTracker.getInstance().recordedIds }

        // Index 10 lies just past the ten loaded cards, so reaching it asks for the next page.
        scrollTo(10)
        awaitFrames { cards().size == 14 }
        scrollTo(13)
        // Index 13 is the last of the 14 cards.
        assertTrue("Spring clean-up" in screen().texts())
    }

    @Test
    fun aPageRepeatingAShownPostShowsItOnce() {
        openFeed(20, "Welcome to the workshop")
        // A newer post moves every later post one place down, so the second page starts with the
        // last post of the first.
        server.store().add("posts", JsonParser.parseString(
            """{"id": 250, "network_id": 1, "space_id": 20, "creator_id": 10, "post_type": "post",
               "title": "Fresh news", "body": "", "created_at": "2024-06-01T10:00:00Z"}""").asJsonObject)

        // Before the add, the second page would hold old posts 10 to 13. With post 250 inserted it
        // starts at old post 9, which is already shown, so 5 posts come back, 1 is dropped and the
        // total is still 10 + 4 = 14.
        scrollTo(10)
        awaitFrames { cards().size > 10 }
        // One more frame lets any further load settle before the exact count is checked.
        frame()
        assertEquals(14, cards().size)
    }

    @Test
    fun aFailedFirstPageShowsTheErrorStateAndTryAgainLoadsIt() {
        // In maintenance the stub refuses requests, so the first page fails and the error state
        // with Try again appears.
        server.store().setMaintenance(true)
        openFeed(20, "Try again")
        assertTrue("Something went wrong" in screen().texts())

        server.store().setMaintenance(false)
        // Clicks the clickable node whose merged texts include Try again, after maintenance is
        // turned off so the retry succeeds.
        screen().all().first { node -> node.config.getOrNull(SemanticsActions.OnClick) != null && "Try again" in node.texts() }.click()
        awaitFrames { "Welcome to the workshop" in screen().texts() }
    }

    @Test
    fun anArticleCardShowsItsHtmlBodyAndATapOnItOpensThePost() {
        // Added before the feed opens so that the first page includes it.
        server.store().add("posts", JsonParser.parseString(
            """{"id": 251, "network_id": 1, "space_id": 20, "creator_id": 10, "post_type": "article",
               "title": "New opening hours", "body": "<p>Open <b>every</b> Sunday.</p>", "created_at": "2024-06-01T10:00:00Z"}""").asJsonObject)
        openFeed(20, "New opening hours")
        // The body is rendered into a classic TextView, not a Compose text node, so it is found by
        // walking the view tree. Its HTML tags are gone from the shown text.
        val body = textViews(activity.window.decorView).first { it.text.toString().trim() == "Open every Sunday." }

        body.performClick()
        awaitFrames { FragmentNavigator.getCurrentFragment() is PostDetailFragment }
    }

    /**
     * Collects TextViews depth-first, in child order; a TextView is matched before the ViewGroup
     * branch is tried.
     */
    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aSpaceWithoutPostsSaysSo() {
        // openFeed itself is the check: it waits until the empty-state text is on screen.
        openFeed(22, "No posts yet")
    }
}
