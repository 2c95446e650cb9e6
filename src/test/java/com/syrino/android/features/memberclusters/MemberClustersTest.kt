/*
 * Drives the member clusters screen under Robolectric, from the members deep link through to the
 * rendered clusters. Each test starts a StubServer, points Config at it, stores tokens for
 * networks 1 and 2, and launches the main activity. openClusters navigates the way a user would,
 * and textsOnceShown draws the view tree so Compose lays out its lazy lists before the semantics
 * texts are read. The first test compares those texts with network 1's data. The second checks
 * both the texts and the cohost search view model's state for network 2.
 */
package com.syrino.android.features.memberclusters

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.app.network.awaitMain
import androidx.compose.ui.semantics.SemanticsActions
import com.syrino.android.features.memberclusters.screens.MemberClustersFragment
import com.syrino.android.features.members.screens.SpaceMembersFragment
import com.syrino.android.testing.click
import com.syrino.android.testing.nodeWithText
import com.syrino.android.testing.semantics
import com.syrino.android.testing.startMainActivity
import com.syrino.android.testing.texts
import com.syrino.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The member clusters screen, opened from the members directory: the assistant's search suggestions and the suggested clusters, from the stand-in's GraphQL. */
@RunWith(RobolectricTestRunner::class)
class MemberClustersTest {

    /**
     * A new server is started before each test and stopped after it.
     */
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start()
        Config.setServerUrl(server.url())
        AppSession.setActiveNetworkId(1)
        // Both networks get a token, because the second test opens network 2's directory while
        // network 1 stays the active one.
        AppSession.setUserToken(1, "user-token-ada")
        AppSession.setUserToken(2, "user-token-ada-garden")
        startMainActivity()
    }

    @After
    fun stop() {
        // Advancing the main looper by a second runs queued main-thread tasks, delayed ones
        // included, before the server goes away under them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
    }

    /** Opens the network's members directory from its link, then its clusters from the title's button. */
    private fun openClusters(networkId: Long): MemberClustersFragment {
        // Navigation finishes asynchronously, so the fragment and its view are awaited before the
        // directory is cast and used.
        DeepLinkManager.handleLink("syrino://networks/$networkId/members", true) {}
        awaitMain { (FragmentNavigator.getCurrentFragment() as? SpaceMembersFragment)?.view != null }
        val directory = FragmentNavigator.getCurrentFragment() as SpaceMembersFragment
        awaitMain { directory.requireView().semantics().texts().contains("Clusters") }
        // The "Clusters" text node need not carry the click action itself, so the walk climbs its
        // parents to the first node with OnClick; first throws if no ancestor is clickable.
        generateSequence(directory.requireView().semantics().nodeWithText("Clusters")) { it.parent }.first { SemanticsActions.OnClick in it.config }.click()
        awaitMain { (FragmentNavigator.getCurrentFragment() as? MemberClustersFragment)?.view != null }
        return FragmentNavigator.getCurrentFragment() as MemberClustersFragment
    }

    /**
     * Each poll draws the root view into a 320 by 1200 bitmap so the lists lay out their items,
     * and only then looks for the text; the full text list is returned once it appears.
     */
    private fun MemberClustersFragment.textsOnceShown(text: String): List<String> {
        awaitMain {
            requireView().rootView.draw(Canvas(Bitmap.createBitmap(320, 1200, Bitmap.Config.ARGB_8888)))
            text in requireView().semantics().texts()
        }
        return requireView().semantics().texts()
    }

    @Test
    fun theDirectoryShowsTheAssistantsSuggestionsAndTheSuggestedClustersWithTheirMembers() {
        val clusters = openClusters(1)
        // The suggested clusters and the recently viewed ones come from two requests.
        clusters.textsOnceShown("Woodworkers near you")
        // Reading the texts only after the second section's heading shows means the list holds
        // both answers.
        val texts = clusters.textsOnceShown("Recently viewed")
        assertTrue(texts.containsAll(listOf("Ask Cohost to find members", "Suggested clusters")))
        // The directory asks for four suggestions: the network's fifth stays out.
        assertEquals(
            listOf("Who builds furniture?", "Who is new?", "Who hosts meetups?", "Who is nearby?"),
            texts.filter { it.startsWith("Who ") },
        )
        // Ada's recently viewed clusters, most recent first (a view by another member is not hers), then the suggested ones.
        assertEquals(
            listOf("Recently viewed", "Online in the evening", "Dev Patel, Grace Kim", "Meetup hosts", "Ada Park, Chloe Nguyen",
                "Suggested clusters", "Woodworkers near you", "Ben Ortiz, Dev Patel, Farid Haddad", "Joined this month", "Emma Rossi, Grace Kim", "Meetup hosts", "Ada Park, Chloe Nguyen"),
            texts.dropWhile { it != "Recently viewed" },
        )
    }

    @Test
    fun aNetworkWithoutSuggestionsHidesTheAssistantsEntryAndShowsNoClusters() {
        val clusters = openClusters(2)
        // The answer has come once the entry is closed.
        awaitMain { !clusters.cohostSearchViewModel.state.value.isExpanded }
        // One more draw after the entry closes, so the texts read next match the final state.
        clusters.requireView().rootView.draw(Canvas(Bitmap.createBitmap(320, 1200, Bitmap.Config.ARGB_8888)))
        val texts = clusters.requireView().semantics().texts()
        assertTrue(texts.none { it.startsWith("Who ") || it == "Suggested clusters" || it == "Recently viewed" || it == "Ask Cohost to find members" })
        val state = clusters.cohostSearchViewModel.state.value
        assertNull(state.suggestions)
        assertFalse(state.visible)
    }
}
