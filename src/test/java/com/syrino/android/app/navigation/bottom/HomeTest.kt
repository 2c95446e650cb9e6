/*
 * Starts MainActivity against StubServer with no active network and no saved networks, so the app
 * itself picks the network whose home it shows. The helpers read the home's Compose semantics.
 * homeTexts lays out every Compose root first, and tapTab invokes the click action of the node
 * that describes a tab. Each test first waits through awaitMain for the drawer fragment to be
 * current, then checks tab switches, recovery after a refused refresh, commands inside the
 * selected tab or a network switch.
 */
package com.syrino.android.app.navigation.bottom

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.syrino.android.R
import com.syrino.android.app.managers.App
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.bottom.containers.CohostContainerFragment
import com.syrino.android.app.navigation.commands.NavigateToFeed
import com.syrino.android.app.network.awaitMain
import com.syrino.android.contexts.MainActivity
import com.syrino.android.features.chat.fragments.ConversationListFragment
import com.syrino.android.features.cohost.screens.CohostConversationDetailFragment
import com.syrino.android.features.drawer.fragments.FlexSpaceDrawerFragment
import com.syrino.android.features.feed.compose.screens.contextualfeed.ContextualFeedFragment
import com.syrino.android.testing.all
import com.syrino.android.testing.allSemantics
import com.syrino.android.testing.idle
import com.syrino.android.testing.recreateMainActivity
import com.syrino.android.testing.startMainActivity
import com.syrino.android.testing.texts
import com.syrino.android.utils.sendNavigationCommand
import com.syrino.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The home from the app's start: its tabs, their containers and the commands that open screens in them. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private lateinit var server: StubServer
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        server = StubServer.start()
        Config.setServerUrl(server.url())
        // A network id of -1 and an empty saved list leave the choice to the app's start; the
        // first test expects network 1 to be chosen.
        AppSession.setActiveNetworkId(-1)
        AppSession.setSavedNetworks(emptyList())
        activity = startMainActivity()
    }

    @After
    fun stop() = server.stop()

    /**
     * Looked up on each access, so after the activity is recreated it gives the MainFragment now
     * in main_container.
     */
    private val home get() = activity.supportFragmentManager.findFragmentById(R.id.main_container) as MainFragment

    /** The texts of the home, laid out first: Robolectric draws no frames, so a lazy list's items wait for a layout pass. */
    private fun homeTexts(): List<String> {
        fun layOut(view: View) {
            // measureAndLayoutForTest runs the pending measure and layout of each Compose root
            // found while recursing through every ViewGroup.
            if (view is ViewRootForTest) view.measureAndLayoutForTest()
            if (view is ViewGroup) (0 until view.childCount).forEach { layOut(view.getChildAt(it)) }
        }
        layOut(home.requireView())
        return home.requireView().allSemantics().flatMap { it.texts() }
    }

    private fun tapTab(title: String) {
        // Picks the first node whose content description contains the title and that has a click
        // action. Because contains is used, a title inside another description can match first,
        // and first throws if no node matches.
        home.requireView().allSemantics().flatMap { it.all() }
            .first { node -> node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(title) && SemanticsActions.OnClick in node.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun theStartShowsTheNetworksHomeWithItsTabs() {
        // The home counts as ready once the current non-dialog fragment is the drawer fragment and
        // its lazy list shows the "Workshops" item.
        awaitMain { FragmentNavigator.getCurrentFragmentNonDialog() is FlexSpaceDrawerFragment && "Workshops" in homeTexts() }
        assertEquals(1L, home.networkId)
        assertTrue(homeTexts().containsAll(listOf("Home", "Search", "Chats", "Cohost", "Makers Guild")))
    }

    @Test
    fun theCohostTabShowsItsContainersRootAndHomeComesBack() {
        awaitMain { FragmentNavigator.getCurrentFragmentNonDialog() is FlexSpaceDrawerFragment }
        tapTab("Cohost")
        // The container switches as soon as the tap is handled, while the cohost detail fragment's
        // view appears only later.
        assertTrue(home.currentContainer is CohostContainerFragment)
        awaitMain { (FragmentNavigator.getCurrentFragmentNonDialog() as? CohostConversationDetailFragment)?.view != null }

        tapTab("Home")
        assertTrue(FragmentNavigator.getCurrentFragmentNonDialog() is FlexSpaceDrawerFragment)
    }

    @Test
    fun aTabRecreatedOnItsPlaceholderStillGetsItsRoot() {
        awaitMain { FragmentNavigator.getCurrentFragmentNonDialog() is FlexSpaceDrawerFragment }
        // Maintenance is on only for the cohost tap and is turned off before recreation, so the
        // recreated activity can load the tab's root.
        server.store().setMaintenance(true)
        tapTab("Cohost")
        // The network's refresh is refused: the tab stays on its placeholder.
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
        server.store().setMaintenance(false)

        // The test expects the cohost tab, which was left on its placeholder, to get its root
        // after recreation now that the server answers again.
        activity = recreateMainActivity()
        awaitMain { (FragmentNavigator.getCurrentFragmentNonDialog() as? CohostConversationDetailFragment)?.view != null }
    }

    @Test
    fun theChatsTabOpensTheChatListInTheSelectedTab() {
        awaitMain { FragmentNavigator.getCurrentFragmentNonDialog() is FlexSpaceDrawerFragment }
        tapTab("Chats")
        awaitMain { (FragmentNavigator.getCurrentFragmentNonDialog() as? ConversationListFragment)?.view != null }
        // The chat list's parent is the selected tab's container rather than the home, which shows
        // it was pushed inside that tab.
        assertSame(home.currentContainer, FragmentNavigator.getCurrentFragmentNonDialog()!!.parentFragment)
    }

    @Test
    fun aNavigationCommandOpensItsScreenInTheSelectedTabAndBackReturnsToTheRoot() {
        awaitMain { FragmentNavigator.getCurrentFragmentNonDialog() is FlexSpaceDrawerFragment }
        val shownHome = home
        // The feed opens inside the current tab, and the assertion below checks that the home
        // fragment itself is not replaced.
        sendNavigationCommand(NavigateToFeed(21))
        awaitMain { FragmentNavigator.getCurrentFragmentNonDialog() is ContextualFeedFragment }
        assertSame(shownHome, home)
        assertSame(home.currentContainer, FragmentNavigator.getCurrentFragmentNonDialog()!!.parentFragment)

        // Back pops the feed from the tab's container and leaves the tab's root, the drawer
        // fragment, on top.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(FragmentNavigator.getCurrentFragmentNonDialog() is FlexSpaceDrawerFragment)
    }

    @Test
    fun aNetworkSwitchShowsTheNewNetworksHome() {
        // Waiting for three saved networks makes sure network 2 is known before switching to it.
        awaitMain { AppSession.getSavedNetworks().size == 3 && FragmentNavigator.getCurrentFragmentNonDialog() is FlexSpaceDrawerFragment }
        sendNavigationCommand(NavigateToFeed(21))
        awaitMain { FragmentNavigator.getCurrentFragmentNonDialog() is ContextualFeedFragment }

        // The switch starts from a pushed feed. Afterwards the home shows network 2 with the
        // drawer root, not the feed.
        App.switchToNetwork(activity, 2) {}
        awaitMain { home.networkId == 2L && "Garden Club" in homeTexts() }
        assertTrue(FragmentNavigator.getCurrentFragmentNonDialog() is FlexSpaceDrawerFragment)
    }
}
