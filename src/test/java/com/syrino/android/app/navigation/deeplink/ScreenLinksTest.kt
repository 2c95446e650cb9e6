/*
 * Starts MainActivity signed in to network 1 against StubServer, follows links through
 * DeepLinkManager.handleLink and waits for FragmentNavigator to show the matching screen. Besides
 * the opened fragment, tests check what search received, what the members list shows, and that a
 * link into a network the user is not in is not handled.
 */
package com.syrino.android.app.navigation.deeplink

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.models.spaces.Spaces
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.awaitMain
import com.syrino.android.features.members.compose.screens.ComposeGeneralMembersListFragment
import com.syrino.android.features.search.screens.SearchFragment
import com.syrino.android.features.settings.fragments.SettingsRootFragment
import com.syrino.android.testing.semantics
import com.syrino.android.testing.startMainActivity
import com.syrino.android.testing.texts
import com.syrino.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The settings, search, chat search and members screens opened by their links from the running app. */
@RunWith(RobolectricTestRunner::class)
class ScreenLinksTest {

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
        // Advances the main looper by one second so that work the opened screens scheduled within
        // that time runs before the server stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
    }

    private fun follow(link: String): Boolean {
        var handled = false
        // handled is set by the callback. Returning right afterwards assumes the callback ran
        // during handleLink; otherwise follow returns false.
        DeepLinkManager.handleLink(link, true) { handled = it.handled }
        return handled
    }

    @Test
    fun theSettingsLinkOpensTheSettingsMenu() {
        assertTrue(follow("syrino://networks/1/settings"))
        awaitMain { FragmentNavigator.getCurrentFragment() is SettingsRootFragment }
    }

    @Test
    fun theSearchLinkOpensSearchForItsTermKeptToItsSpace() {
        // Space 400 is cached before the link is followed so that it is known when search opens.
        Spaces.cache(FlexSpace.create(400, "Woodworking"))
        // The query carries the term, the space id and a space scope; the view model is expected
        // to keep 400 and the term.
        assertTrue(follow("https://makers.example/networks/1/search?q=arduino&space=400&scope=space"))
        awaitMain { FragmentNavigator.getCurrentFragment() is SearchFragment }
        val search = FragmentNavigator.getCurrentFragment() as SearchFragment
        assertEquals(400L, search.viewModel.spaceId)
        assertEquals("arduino", search.viewModel.searchTerm)
    }

    @Test
    fun theMembersLinkListsTheSpaceHostsFromTheServer() {
        assertTrue(follow("syrino://spaces/1/members?filter=hosts_moderators"))
        awaitMain {
            val view = (FragmentNavigator.getCurrentFragment() as? ComposeGeneralMembersListFragment)?.view
            // Each poll draws the root view into a bitmap so the Compose list gets laid out,
            // because Robolectric runs no frames. The loop ends once the expected host's name
            // appears.
            view?.rootView?.draw(Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)))
            view != null && "Chloe Nguyen" in view.semantics().texts()
        }
        val shown = FragmentNavigator.getCurrentFragment()!!.requireView().semantics().texts()
        assertTrue(shown.containsAll(listOf("Members", "Ada Park")))
        // The link's filter limits the list to hosts and moderators, so a member without that role
        // must be absent.
        assertFalse("Ben Ortiz" in shown)
    }

    @Test
    fun aNetworkTheUserIsNotInOpensNoScreen() {
        // handleLink reports this link as unhandled, and no settings screen opens.
        assertFalse(follow("syrino://networks/99/settings"))
        assertFalse(FragmentNavigator.getCurrentFragment() is SettingsRootFragment)
    }
}
