/*
 * Exercises the navigation drawer from a cold start. Setup clears the active and saved networks,
 * starts the activity, waits until three networks are saved from the server, opens the drawer
 * without animation and waits for its content. await repeats settle until a condition holds and
 * fails after 30 seconds. settle flushes snapshot writes, advances the looper, lets the drawer
 * finish scrolling and measures every Compose root under the drawer container. tap searches all of
 * the drawer's semantics roots for a text or content description, climbs to a clickable ancestor
 * and invokes its OnClick action directly. Some tests reach view models through ViewModelProvider
 * to read state or trigger refreshes.
 */
package com.syrino.android.features.drawer

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.GravityCompat
import com.syrino.android.R
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.navigation.FragmentNavigator
import android.os.Looper
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import com.syrino.android.contexts.MainActivity
import com.syrino.android.features.drawer.fragments.FlexSpaceDrawerFragment
import androidx.lifecycle.ViewModelProvider
import com.syrino.android.features.drawer.pages.NavigationDrawerViewModel
import com.syrino.android.features.drawer.pages.NetworkSwitcherViewModel
import com.syrino.android.features.drawer.pages.SwitcherPageFragment
import org.robolectric.shadows.ShadowDialog
import com.syrino.android.features.networkdiscovery.screens.NetworkDiscoveryFragment
import com.syrino.android.features.feed.compose.screens.contextualfeed.ContextualFeedFragment
import com.syrino.android.features.flexspaces.fragments.FlexSpaceFragment
import com.syrino.android.testing.all
import com.syrino.android.testing.allSemantics
import com.syrino.android.testing.semantics
import com.syrino.android.testing.startMainActivity
import com.syrino.android.testing.resumeComposeDispatcher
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

/** The drawer from the app's start, against the stand-in server (Ada, signed in to networks 1 to 3). */
@RunWith(RobolectricTestRunner::class)
class DrawerTest {

    private lateinit var server: StubServer
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        server = StubServer.start()
        Config.setServerUrl(server.url())
        // No active network and no saved ones, so the app picks the network itself. The first test
        // checks that it picked network 1.
        AppSession.setActiveNetworkId(-1)
        AppSession.setSavedNetworks(emptyList())
        activity = startMainActivity()
        // The saved networks arrive asynchronously from the server, so the drawer opens only once
        // all three are known.
        await { AppSession.getSavedNetworks().size == 3 }
        activity.openDrawer(animated = false)
        await { "Workshops" in drawerTexts() }
    }

    @After
    fun stop() = server.stop()

    /** Runs the main looper until [done] holds; fails after thirty seconds. */
    private fun await(done: () -> Boolean) {
        // A wall-clock deadline, checked after each settle.
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            settle()
            if (System.currentTimeMillis() > end) fail("Timed out")
            Thread.sleep(5)
        }
    }

    /**
     * Runs the looper, then lays out the drawer's composition: Robolectric draws no frames, so a
     * lazy list's new items would wait for a layout pass that never comes.
     */
    private fun settle() {
        // Pushes snapshot writes made outside composition, so the recompositions they cause get
        // scheduled before the looper runs.
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // Lets the drawer layout advance any pending settle scroll, which would otherwise wait for
        // a frame.
        activity.drawerLayout.computeScroll()
        // Recurses through the whole tree, so every Compose root inside the drawer is measured,
        // nested ones included.
        fun layOut(view: View) {
            if (view is ViewRootForTest) view.measureAndLayoutForTest()
            if (view is ViewGroup) (0 until view.childCount).forEach { layOut(view.getChildAt(it)) }
        }
        layOut(drawer)
    }

    private val drawer get() = activity.requireViewById<View>(R.id.drawer_container)
    /**
     * An empty list whenever reading the semantics throws, for example before the drawer has a
     * Compose root, so await just retries.
     */
    private fun drawerTexts() = runCatching { drawer.semantics().texts() }.getOrDefault(emptyList())
    private val drawerOpen get() = activity.drawerLayout.isDrawerOpen(GravityCompat.START)
    /**
     * The page is whichever fragment currently occupies the drawer container.
     */
    private val page get() = activity.supportFragmentManager.findFragmentById(R.id.drawer_container)
    /**
     * The cast throws if the drawer is showing a page other than the switcher.
     */
    private val switcher get() = page as SwitcherPageFragment

    /** Clicks the nearest clickable node around the one showing [label] as text or description. */
    private fun tap(label: String, last: Boolean = false, wait: Boolean = true) {
        // Matches exact text or exact content description across every node of every semantics
        // root.
        val nodes = drawer.allSemantics().flatMap { it.all() }.filter { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } ||
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it == label }
        }
        // last picks the final match in traversal order, for rows that repeat a label. first() and
        // last() throw when nothing matches.
        var node: SemanticsNode? = if (last) nodes.last() else nodes.first()
        // Climbs to the nearest ancestor with a click action. node!! fails if there is none.
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        // With wait = false the caller steps the looper itself, which lets it see states that a
        // full settle would pass by.
        if (wait) settle()
    }

    private fun openSwitcher() {
        tap("Switch networks")
        // Waits until the switcher page is shown and lists another network's name.
        await { page is SwitcherPageFragment && "Garden Club" in drawerTexts() }
    }

    @Test
    fun theStartShowsTheCurrentNetworksDrawer() {
        assertEquals(1L, AppSession.getActiveNetworkId())
        val texts = drawerTexts()
        assertTrue(texts.containsAll(listOf("Makers Guild", "Create a collection", "Create a space", "Start here", "Welcome", "Woodworking")))
        // "Spring planting" does not belong to network 1, so it is absent from this drawer.
        assertFalse("Spring planting" in texts)
    }

    @Test
    fun anotherNetworksDrawerThatCannotLoadDropsTheFormerCollections() {
        // The server stops before the switch, so the refresh for network 2 cannot load.
        server.stop()
        AppSession.setActiveNetworkId(2)
        // The refresh is triggered on the drawer page's view model directly.
        ViewModelProvider(page as FlexSpaceDrawerFragment, NavigationDrawerViewModel.Factory)[NavigationDrawerViewModel::class.java].refresh()
        settle()
        // The failed load must drop network 1's collections rather than keep showing them.
        assertFalse("Workshops" in drawerTexts())
    }

    @Test
    fun aSpaceRowOpensTheSpaceWithItsFeedAndClosesTheDrawer() {
        tap("Announcements")
        await {
            !drawerOpen && (FragmentNavigator.getCurrentFragmentNonDialog() as? FlexSpaceFragment)
                ?.childFragmentManager?.findFragmentById(R.id.space_feature_container) is ContextualFeedFragment
        }
    }

    @Test
    fun aQuickCreateRowClosesTheDrawer() {
        // The label is the row's content description, which tap also matches.
        tap("Quick Create Space Navigation Item")
        await { !drawerOpen }
    }

    @Test
    fun aCollapsedCollectionStaysCollapsedWhenTheDrawerShowsAgain() {
        tap("Collapse Start here")
        await { "Introductions" !in drawerTexts() }

        activity.closeDrawer(animated = false)
        activity.openDrawer(animated = false)
        await { page is FlexSpaceDrawerFragment && "Workshops" in drawerTexts() }
        // After closing and reopening, the collapsed collection stays collapsed while the other
        // one still shows its rows.
        assertFalse("Introductions" in drawerTexts())
        assertTrue("Woodworking" in drawerTexts())
    }

    @Test
    fun theSwitcherListsTheSavedNetworksWithBadgesOnTheOthers() {
        openSwitcher()
        // Garden Club: 2 unread messages + 1 unread notification; Night Owls: 1 notification.
        val texts = drawerTexts()
        assertTrue(texts.containsAll(listOf("Makers Guild", "Garden Club", "Night Owls Book Club", "3", "1")))
        // The current network carries no badge.
        assertFalse("2" in texts)
    }

    @Test
    fun tappingAnotherNetworkSwitchesToItWhileItsRowIsBusy() {
        resumeComposeDispatcher()
        openSwitcher()
        val model = ViewModelProvider(switcher, NetworkSwitcherViewModel.Factory())[NetworkSwitcherViewModel::class.java]
        // The switcher's state must list network 2 before its row is tapped.
        await { model.state.networkItems.any { it.networkId == 2L } }
        tap("Garden Club", wait = false)
        // The row is busy from the task that sends the switch until its answer, which can come within one
        // idle of the looper (the answer then shows the network's page): tasks run one at a time.
        val end = System.currentTimeMillis() + 30_000
        // Runs one task at a time until the row for network 2 shows busy. The test fails if the
        // page leaves the switcher before that happens, or after 30 seconds.
        while (model.state.networkItems.none { it.networkId == 2L && it.busy }) {
            if (page !is SwitcherPageFragment || System.currentTimeMillis() > end) fail("The row never showed busy")
            shadowOf(Looper.getMainLooper()).runOneTask()
        }

        await { page is FlexSpaceDrawerFragment && "Seasons" in drawerTexts() }
        // The switch is done: network 2 is active and its drawer page is showing.
        assertEquals(2L, AppSession.getActiveNetworkId())
        await { !drawerOpen }
        assertTrue("Garden Club" in drawerTexts())
        // Once the switch ends, no row stays busy.
        assertFalse(model.state.networkItems.any { it.busy })
    }

    @Test
    fun tappingTheCurrentNetworkClosesTheDrawer() {
        openSwitcher()
        // Tapping the current network only closes the drawer, and the active network stays 1.
        tap("Makers Guild")
        await { !drawerOpen }
        assertEquals(1L, AppSession.getActiveNetworkId())
    }

    @Test
    fun removingANetworkAsksThenEndsItsSessionAndDropsItsRow() {
        openSwitcher()
        val state = ViewModelProvider(switcher, NetworkSwitcherViewModel.Factory())[NetworkSwitcherViewModel::class.java].state
        // The last "Remove" belongs to network 3, which the state's dialog field checks next.
        tap("Remove", last = true)
        // Robolectric runs no recomposition frames after a class's first test: the confirmation
        // is checked in the page's state and answered through its handler.
        assertEquals(3L, state.removalDialogNetwork?.networkId)

        // Confirms the removal through the state's handler.
        state.onConfirmRemoval()
        await { state.networkItems.size == 2 }
        assertNull(state.removalDialogNetwork)
        // The server's store no longer has a session for network 3's token.
        assertNull(server.store().session("user-token-ada-owls"))
        assertFalse(AppSession.hasUserToken(3))
        // The remaining saved networks keep their order, 1 then 2.
        assertEquals(listOf(1L, 2L), AppSession.getSavedNetworks().map { it.id })
        // The most recent dialog is not showing after the removal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun findNetworksClosesTheDrawerAndOpensTheChooser() {
        openSwitcher()
        tap("Find networks")
        await { !drawerOpen }
        // The discovery screen becomes the current non-dialog fragment once the drawer has closed.
        assertTrue(FragmentNavigator.getCurrentFragmentNonDialog() is NetworkDiscoveryFragment)
    }
}
