/*
 * Opens the network's members directory through deep links and works it like a user under
 * Robolectric: it switches lists, searches, and follows the invite screen to the clipboard. Each
 * test starts a StubServer and signs in network 1's user. listed blocks until the drawn screen
 * shows the expected number of known names and the view model has stopped loading. clickText and
 * the invite test both click by text, climbing from the matching node to its nearest clickable
 * ancestor. Teardown idles the main looper before the server stops.
 */
package com.syrino.android.features.members

import android.content.ClipboardManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.app.network.awaitMain
import com.syrino.android.features.invite.screens.InviteFragment
import com.syrino.android.features.members.screens.SpaceMembersFragment
import com.syrino.android.testing.all
import com.syrino.android.testing.click
import com.syrino.android.testing.semantics
import com.syrino.android.testing.startMainActivity
import com.syrino.android.testing.texts
import com.syrino.android.testing.typeText
import com.syrino.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import java.time.Duration

/**
 * The network's members directory from its link: its lists, the search of everyone, and its invite screen. The screen
 * is tall enough for all seven members above the home's tab bar.
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(qualifiers = "h1000dp")
class MembersDirectoryTest {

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
    fun stop() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
    }

    /**
     * Only texts in this list count as listed members, so headings, filter chips and locations are
     * ignored.
     */
    private val names = listOf("Ada Park", "Ben Ortiz", "Chloe Nguyen", "Dev Patel", "Emma Rossi", "Farid Haddad", "Grace Kim")

    /** The member names the directory lists once it has [count] of them. */
    private fun SpaceMembersFragment.listed(count: Int): List<String> {
        // Both conditions must hold: a list that happens to reach the count while a request is
        // still loading does not end the wait.
        awaitMain {
            requireView().rootView.draw(Canvas(Bitmap.createBitmap(320, 1200, Bitmap.Config.ARGB_8888)))
            requireView().semantics().texts().count { it in names } == count && !viewModel.isLoading
        }
        return requireView().semantics().texts().filter { it in names }
    }

    /**
     * Takes the first node in tree order whose text matches, ignoring case, and clicks its nearest
     * ancestor with OnClick; it throws if either lookup finds nothing.
     */
    private fun SpaceMembersFragment.clickText(text: String) =
        generateSequence(requireView().semantics().all().first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.equals(text, ignoreCase = true) } }) { it.parent }
            .first { SemanticsActions.OnClick in it.config }.click()

    @Test
    fun theDirectoryOpensOnItsTabAndSwitchesListsAndSearches() {
        // The tab query parameter opens the Top list, where Chloe Nguyen comes before Ada Park.
        DeepLinkManager.handleLink("syrino://networks/1/members?tab=top", true) {}
        awaitMain { FragmentNavigator.getCurrentFragment() is SpaceMembersFragment }
        val directory = FragmentNavigator.getCurrentFragment() as SpaceMembersFragment
        assertEquals(listOf("Chloe Nguyen", "Ada Park"), directory.listed(7).take(2))

        directory.clickText("Hosts")
        assertEquals(listOf("Ada Park", "Chloe Nguyen"), directory.listed(2))

        // Waiting for all seven after switching back to All makes the search start from the full
        // list.
        directory.clickText("All")
        directory.listed(7)
        // The first node that accepts SetText is taken as the search field, and the lowercase term
        // still finds "Ben Ortiz".
        directory.requireView().semantics().all().first { SemanticsActions.SetText in it.config }.typeText("ortiz")
        directory.clickText("Search")
        assertEquals(listOf("Ben Ortiz"), directory.listed(1))
    }

    @Test
    fun theDirectorysInviteShowsTheUsersReferralLinkToCopy() {
        DeepLinkManager.handleLink("syrino://networks/1/members", true) {}
        awaitMain { FragmentNavigator.getCurrentFragment() is SpaceMembersFragment }
        val directory = FragmentNavigator.getCurrentFragment() as SpaceMembersFragment
        // The directory is allowed to finish loading before Invite is clicked.
        directory.listed(7)
        directory.clickText("Invite")
        awaitMain {
            val invite = FragmentNavigator.getCurrentFragment() as? InviteFragment
            invite?.view != null && "https://makers-guild.example/join?ref=ada-park" in invite.requireView().semantics().texts()
        }
        val invite = FragmentNavigator.getCurrentFragment() as InviteFragment
        // Same climb to a clickable ancestor as clickText, written out because clickText is
        // defined only on SpaceMembersFragment.
        generateSequence(invite.requireView().semantics().all().first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.equals("Copy link", true) } }) { it.parent }
            .first { SemanticsActions.OnClick in it.config }.click()
        val clipboard = invite.requireContext().getSystemService(ClipboardManager::class.java)!!
        assertEquals("https://makers-guild.example/join?ref=ada-park", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
