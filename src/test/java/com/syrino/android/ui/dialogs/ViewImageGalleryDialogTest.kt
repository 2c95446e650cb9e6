/*
 * Drives the app end to end against a local stub server: it opens the feed, scrolls to a post,
 * opens its detail screen, taps the hero image and checks the gallery dialog that opens. Each step
 * waits through awaitFrames until the next screen's state is visible, because loading and
 * composition happen over many frames. Setup order matters: the Compose dispatcher is restarted,
 * the frame delay is set, and the server is started and its URL configured, all before the
 * activity starts. The helper functions always re-read the current fragment, so they reflect
 * whatever screen navigation has reached.
 */
package com.syrino.android.ui.dialogs

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import com.syrino.android.app.managers.Config
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToFeed
import com.syrino.android.contexts.MainActivity
import com.syrino.android.features.feed.awaitFrames
import com.syrino.android.features.feed.compose.screens.contextualfeed.ContextualFeedFragment
import com.syrino.android.features.feed.restartComposeDispatcher
import com.syrino.android.features.feed.screens.PostDetailFragment
import com.syrino.android.testing.all
import com.syrino.android.testing.click
import com.syrino.android.testing.hasTag
import com.syrino.android.testing.nodeWithTag
import com.syrino.android.testing.semantics
import com.syrino.android.testing.startMainActivity
import com.syrino.android.testing.texts
import com.syrino.android.ui.dialogs.compose.ViewImageGalleryDialogModel
import com.syrino.android.utils.sendNavigationCommand
import com.syrino.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** An article's hero image, tapped in its post, opens in the image gallery. */
@RunWith(RobolectricTestRunner::class)
class ViewImageGalleryDialogTest {

    private lateinit var server: StubServer
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // Resets Compose scheduling and gives Robolectric's choreographer a 16 ms frame step, so
        // awaited frames actually advance time.
        restartComposeDispatcher()
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        server = StubServer.start()
        // Points the app at the stub server before the activity starts, so its first requests go
        // there.
        Config.setServerUrl(server.url())
        activity = startMainActivity()
    }

    @After
    fun stop() {
        server.stop()
    }

    /**
     * The cast throws while another fragment is current, so this is only valid once the feed is
     * showing.
     */
    private fun feed() = FragmentNavigator.getCurrentFragment() as ContextualFeedFragment

    /**
     * Reads the detail screen's own view tree. Like feed(), it throws until that screen is
     * current.
     */
    private fun screen(): SemanticsNode = (FragmentNavigator.getCurrentFragment() as PostDetailFragment).requireView().semantics()

    /**
     * Null when no gallery is added, and also when more than one is.
     */
    private fun gallery() = activity.supportFragmentManager.fragments.filterIsInstance<ViewImageGalleryDialog>().singleOrNull()

    private fun await(done: () -> Boolean) = activity.awaitFrames(done)

    @Test
    fun anArticlesHeroImageOpensInTheGalleryAndItsCloseButtonClosesIt() {
        // Navigates to the feed with the argument 20.
        sendNavigationCommand(NavigateToFeed(20))
        // Waits for more than three cards to load before scrolling toward index 4.
        await { feed().viewModel.uiState.value.cards.size > 3 }
        // Items far down the list may not be in the semantics tree until scrolled to, so the
        // list's ScrollToIndex action is invoked directly.
        feed().requireView().semantics().nodeWithTag(ContextualFeedFragment.LIST_TAG)
            .config[SemanticsActions.ScrollToIndex].action!!.invoke(4)
        // The lookup throws while the post is absent, so runCatching turns it into a false result
        // for the wait.
        await { runCatching { feed().requireView().semantics().nodeWithTag("feed_post_203") }.isSuccess }
        feed().requireView().semantics().nodeWithTag("feed_post_203").click()
        // Also tolerates the cast failing before the detail screen becomes current.
        await { runCatching { "Notes for tool library hours." in screen().texts() }.getOrDefault(false) }

        // The tap goes to the hero's clickable box inside the tagged wrapper.
        screen().nodeWithTag(PostDetailFragment.HERO_TAG).all().first { SemanticsActions.OnClick in it.config }.click()
        // Waits for the dialog window to be showing, not just for the fragment to be added.
        await { gallery()?.dialog?.isShowing == true }
        val dialog = gallery()!!
        // The gallery gets exactly one URL: the hero image of this post.
        assertEquals(listOf("https://example.org/images/tools.jpg"),
            dialog.requireArguments().getStringArrayList(ViewImageGalleryDialogModel.ARG_IMAGE_URLS))
        // The gallery draws in its own window, so its semantics are read from that window's decor
        // view rather than the activity's.
        val content = dialog.requireDialog().window!!.decorView.semantics()
        // Image tags carry their index as a suffix. Index 0 present and index 1 absent means
        // exactly one page.
        assertTrue(content.hasTag("${ViewImageGalleryDialog.IMAGE_TAG}0"))
        assertFalse(content.hasTag("${ViewImageGalleryDialog.IMAGE_TAG}1"))

        content.nodeWithTag(ViewImageGalleryDialog.CLOSE_TAG).click()
        // The close button removes the fragment itself, and the detail screen remains current.
        await { gallery() == null }
        assertTrue(FragmentNavigator.getCurrentFragment() is PostDetailFragment)
    }
}
