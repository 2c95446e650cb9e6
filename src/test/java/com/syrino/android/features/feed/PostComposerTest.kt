/*
 * Drives the new-post composer end to end under Robolectric against a StubServer. Each test
 * reaches a space feed by navigation command, taps the quick-post prompt, and types into the
 * composer through its semantics tags. Every step that waits on the UI goes through await, which
 * steps the main looper a frame at a time and lays Compose out until its condition holds or thirty
 * seconds pass. Assertions read both the composer's semantics texts and the server's store, so a
 * test checks what was sent as well as what shows.
 */
package com.syrino.android.features.feed

import androidx.compose.ui.semantics.SemanticsNode
import com.syrino.android.app.managers.Config
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToFeed
import com.syrino.android.contexts.MainActivity
import com.syrino.android.features.feed.compose.screens.contextualfeed.ContextualFeedFragment
import com.syrino.android.features.feed.compose.screens.shared.ActionSummaryUiModel
import com.syrino.android.features.feed.screens.PostDetailFragment
import com.syrino.android.features.feed.screens.PostFragment
import com.syrino.android.testing.click
import com.syrino.android.testing.nodeWithTag
import com.syrino.android.testing.nodeWithText
import com.syrino.android.testing.semantics
import com.syrino.android.testing.startMainActivity
import com.syrino.android.testing.texts
import com.syrino.android.testing.typeText
import com.syrino.android.utils.sendNavigationCommand
import com.syrino.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The composer of a new post, opened from a space feed's quick-post prompt, with its mention and hashtag suggestions. */
@RunWith(RobolectricTestRunner::class)
class PostComposerTest {

    private lateinit var server: StubServer
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // Must run before anything composes: a dispatcher still waiting on a previous test's
        // Choreographer would stall every recomposition and effect in this test.
        restartComposeDispatcher()
        // Frames come due every 16 ms, the same step frame() idles the looper by, so each await
        // pass can run one frame.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        server = StubServer.start()
        // Set before the activity starts so that its requests reach this test's server.
        Config.setServerUrl(server.url())
        activity = startMainActivity()
    }

    @After
    fun stop() {
        // Each test starts its own server on setup, so each must stop it here.
        server.stop()
    }

    /**
     * The cast throws while another fragment is current; waits that call this wrap it in
     * runCatching.
     */
    private fun feed() = FragmentNavigator.getCurrentFragment() as ContextualFeedFragment

    /**
     * The tree is read afresh on each call because the current fragment and its nodes change as
     * the screen recomposes; !! fails the test when no fragment is shown.
     */
    private fun composer(): SemanticsNode = FragmentNavigator.getCurrentFragment()!!.requireView().semantics()

    private fun await(done: () -> Boolean) = activity.awaitFrames(done)

    private fun openComposer() {
        // nodeWithTag throws until the prompt is composed, so a lookup that succeeds is the
        // condition; the feed loads its cards asynchronously first.
        await { runCatching { feed().requireView().semantics().nodeWithTag(ContextualFeedFragment.QUICK_POST_TAG) }.isSuccess }
        feed().requireView().semantics().nodeWithTag(ContextualFeedFragment.QUICK_POST_TAG).click()
        // The tap only starts navigation; the composer is a new fragment that becomes current a
        // few frames later.
        await { FragmentNavigator.getCurrentFragment() is PostFragment }
    }

    @Test
    fun aPostWrittenWithAMentionAndAHashtagOpensOnceSentAndShowsInTheFeed() {
        sendNavigationCommand(NavigateToFeed(20))
        openComposer()
        composer().nodeWithTag(PostFragment.TITLE_TAG).typeText("Bench day")
        // The partial mention "@Be" brings up member suggestions; the next wait holds until the
        // matching name is offered.
        composer().nodeWithTag(PostFragment.TEXT_TAG).typeText("Thanks @Be")
        await { "Ben Ortiz" in composer().texts() }
        composer().nodeWithText("Ben Ortiz").click()
        // The field gets the accepted mention plus a partial hashtag, which brings up hashtag
        // suggestions.
        composer().nodeWithTag(PostFragment.TEXT_TAG).typeText("Thanks @Ben Ortiz #wood")
        await { "#woodworking" in composer().texts() }
        composer().nodeWithText("#woodworking").click()
        // Picking a suggestion completes the word and adds a trailing space; the body checked in
        // the store further down has no trailing space.
        assertTrue("Thanks @Ben Ortiz #woodworking " in composer().texts())

        composer().nodeWithTag(PostFragment.POST_TAG).click()
        await { FragmentNavigator.getCurrentFragment() is PostDetailFragment }
        // single() fails the test if the store holds no post with this title, or more than one.
        val created = server.store().filter("posts", "title", "Bench day").single().asJsonObject
        assertEquals("Thanks @Ben Ortiz #woodworking", created.get("body").asString)
        // The detail screen can still be loading, so a lookup that throws counts as "not yet".
        await { runCatching { "Bench day" in composer().texts() }.getOrDefault(false) }

        activity.onBackPressedDispatcher.onBackPressed()
        await { FragmentNavigator.getCurrentFragment() is ContextualFeedFragment }
        // The new post's card is matched by the id the server gave it, so the feed must have
        // reloaded from the server.
        await { feed().viewModel.uiState.value.cards.any { it is ActionSummaryUiModel && it.postId == created.get("id").asLong } }
    }

    @Test
    fun closingTheComposerKeepsItsDraft() {
        sendNavigationCommand(NavigateToFeed(20))
        openComposer()
        composer().nodeWithTag(PostFragment.TITLE_TAG).typeText("Half a thought")
        // The close button leaves without posting; the title typed above should survive as a
        // draft.
        composer().nodeWithTag(PostFragment.CLOSE_TAG).click()
        await { FragmentNavigator.getCurrentFragment() is ContextualFeedFragment }

        openComposer()
        // Opening the composer again shows the kept draft.
        assertTrue("Half a thought" in composer().texts())
    }
}
