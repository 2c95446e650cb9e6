/*
 * Drives the welcome checklist end to end against a StubServer: a deep link opens
 * WelcomeChecklistFragment, and openChecklist waits until every card is bound and paging has
 * ended. Tests then tap cards, feed realtime updates or edit the server's store. They check the
 * cards' check marks, the checklist's progress, the app event bus and the dialogs shown. Progress
 * is a whole percent of completed over total items, truncated, as the last tests check on a bare
 * WelcomeChecklist.
 */
package com.syrino.android.features.welcomechecklist

import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.app.network.awaitMain
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.deserializeInto
import com.syrino.android.data.models.User
import com.syrino.android.features.content.shared.ItemPreviewCardComponent
import com.syrino.android.features.content.shared.MiniEventCardComponent
import com.syrino.android.features.welcomechecklist.api.WelcomeChecklistProgressUpdatedEvent
import com.syrino.android.features.welcomechecklist.components.checklistitem.PostChecklistComponent
import com.syrino.android.features.welcomechecklist.components.checklistitem.SuggestionChecklistComponent
import com.syrino.android.features.welcomechecklist.models.data.WelcomeChecklist
import com.syrino.android.features.welcomechecklist.models.json.data.WelcomeChecklistItemUpdateData
import com.syrino.android.features.welcomechecklist.views.fragments.SpaceSettingsFragment
import com.syrino.android.features.welcomechecklist.views.fragments.WelcomeChecklistFragment
import com.syrino.android.testing.idle
import com.syrino.android.testing.startMainActivity
import com.syrino.android.ui.components.recycler.ComponentAdapter
import com.syrino.android.ui.dialogs.compose.SmallDialog
import com.syrino.stub.StubServer
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import org.robolectric.annotation.Config as RobolectricConfig

/** The welcome checklist opened from a network link, against the stand-in's checklists. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(qualifiers = "w400dp-h1200dp")
class WelcomeChecklistTest {

    private lateinit var server: StubServer

    @Before
    fun start() {
        // Before each test the active network is 1, and tokens are set for networks 1 and 2
        // because one test switches the active network to 2.
        server = StubServer.start()
        Config.setServerUrl(server.url())
        AppSession.setActiveNetworkId(1)
        AppSession.setUserToken(1, "user-token-ada")
        AppSession.setUserToken(2, "user-token-ada-garden")
        startMainActivity()
    }

    @After
    fun stop() = server.stop()

    /**
     * Depth-first search that returns the first RecyclerView, checking a view before its children
     * and the children in order.
     */
    private fun find(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }

    private fun recycler() = find(MBApplication.mainActivity.window.decorView)

    /** Follows the network's checklist link and waits until its [count] cards show and paging has ended. */
    private fun openChecklist(network: Long, count: Int): RecyclerView {
        DeepLinkManager.handleLink("syrino://networks/$network/welcome_checklist", false) { }
        // awaitMain polls until all three hold: the checklist fragment is showing, the adapter has
        // exactly count items and the checklist reports no further page.
        awaitMain {
            FragmentNavigator.isShowingFragment(WelcomeChecklistFragment::class.java) && recycler()?.adapter?.itemCount == count &&
                !Network(network).welcomeChecklist.hasNext
        }
        // Lets the last layout pass run so that view holders exist for card().
        idle()
        return recycler()!!
    }

    /**
     * Only laid-out positions have a holder, so card() relies on every card fitting the tall
     * screen set in the class's qualifiers. An off-screen position gives null and the cast throws.
     */
    private fun RecyclerView.card(position: Int) = (findViewHolderForAdapterPosition(position) as ComponentAdapter.ComponentViewHolder).component!!

    /**
     * Reads the state of the check mark view with id check inside the card.
     */
    private fun RecyclerView.checked(position: Int) = card(position).rootView.findViewById<CheckBox>(com.syrino.android.R.id.check)!!.isChecked

    /**
     * Reads the item's completed_by ids straight from the server's store, to see what a tap saved
     * there.
     */
    private fun completedBy(id: String) = server.store().find("welcome_checklist_items", "id", id).getAsJsonArray("completed_by").map { it.asLong }

    @Test
    fun theNetworksLinkOpensItsChecklistWithACardForEachItem() {
        val list = openChecklist(1, 5)

        val cards = (0 until 5).map { list.card(it) }
        // Card types by position: a post card, an item preview, a mini event, then two
        // suggestions.
        assertTrue(cards[0] is PostChecklistComponent && cards[1] is ItemPreviewCardComponent && cards[2] is MiniEventCardComponent)
        assertTrue(cards[3] is SuggestionChecklistComponent && cards[4] is SuggestionChecklistComponent)
        val titles = cards.map { it.rootView.findViewById<TextView>(com.syrino.android.R.id.title)!!.text.toString() }
        assertEquals(listOf("Introduce yourself", "Makers Lounge", "Monthly build night", "Add a profile photo", "Read the guild rules"), titles)
        // Two of the five items come checked from the server, which gives the 40 percent that the
        // counts test expects.
        assertEquals(listOf(true, false, false, true, false), (0 until 5).map { list.checked(it) })
    }

    @Test
    fun aHostsChecklistOffersTheSpaceSettings() {
        // Ada is a host of network 1 in the seed: the settings answer at the start says so.
        awaitMain { User.current().isHostOrModerator }
        openChecklist(1, 5)

        // Of all the image buttons on the screen, exactly one may be shown with the settings_24
        // drawable; single fails if the host's button is missing or appears twice.
        FragmentNavigator.getCurrentFragment()!!.requireView().imageButtons()
            .single { it.isShown && shadowOf(it.drawable).createdFromResId == com.syrino.android.R.drawable.settings_24 }.performClick()
        awaitMain { FragmentNavigator.getCurrentFragment() is SpaceSettingsFragment }
    }

    private fun View.imageButtons(): List<ImageButton> = when (this) {
        is ImageButton -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).imageButtons() }
        else -> emptyList()
    }

    @Test
    fun theFetchedCountsGiveTheProgressAndSendItsEvent() {
        // Counts outlive a screen: start from none done, whatever an earlier test left.
        Network(1).welcomeChecklist.setTotalCompletedCount(0)
        // Idles before subscribing so that work set off by the reset runs first and cannot land in
        // events.
        idle()
        val events = mutableListOf<Any>()
        // Collects every event on the app's bus from here on; the idle after it lets the collector
        // start before the checklist opens.
        val job = MBApplication.scope.launch { MBApplication.eventBus.subscribe().collect { events += it } }
        idle()

        openChecklist(1, 5)

        // Two of five done gives 2 * 100 / 5 = 40, and the fetch must send exactly one progress
        // event.
        assertEquals(40, Network.current().welcomeChecklist.progress)
        assertEquals(listOf<Any>(WelcomeChecklistProgressUpdatedEvent), events)
        // Cancelled so that the collector does not keep running in the app scope.
        job.cancel()
    }

    @Test
    fun aRealtimeUpdateMarksTheItemAndMovesTheProgress() {
        val list = openChecklist(1, 5)
        val events = mutableListOf<Any>()
        val job = MBApplication.scope.launch { MBApplication.eventBus.subscribe().collect { events += it } }
        idle()

        // wc-2 is the item at position 1, and the counts move to 3 of 5, so progress becomes 3 *
        // 100 / 5 = 60.
        val json = """{"id":"wc-2","completed":true,"total_count":5,"total_completed_count":3}"""
        Network.current().welcomeChecklist.updateFromRealtime(deserializeInto(json, WelcomeChecklistItemUpdateData::class.java)!!)
        idle()

        assertTrue(list.checked(1))
        assertEquals(60, Network.current().welcomeChecklist.progress)
        assertEquals(listOf<Any>(WelcomeChecklistProgressUpdatedEvent), events)
        job.cancel()
    }

    @Test
    fun tappingACardShowsItDoneAtOnceAndStoresIt() {
        val list = openChecklist(1, 5)

        // Tapping the card's root marks the item. The check is expected at once, before the server
        // answers, and must still be set after progress reaches 60.
        list.card(1).rootView.performClick()

        assertTrue(list.checked(1))
        awaitMain { Network.current().welcomeChecklist.progress == 60 }
        // The server must have stored exactly one completer, id 10, on wc-2.
        assertEquals(listOf(10L), completedBy("wc-2"))
        assertTrue(list.checked(1))
    }

    @Test
    fun aMarkTheServerRefusesIsUndoneAndShown() {
        val list = openChecklist(1, 5)
        val items = server.store().array("welcome_checklist_items")
        // Removing wc-3 from the store makes the server refuse the mark. The removal is done under
        // the store's lock because the server may read the store while the test runs.
        synchronized(server.store()) { items.remove(items.first { it.asJsonObject["id"].asString == "wc-3" }) }

        // Card 2 is wc-3: it shows checked at first and is unchecked once the request fails, with
        // a message dialog and progress back at 40.
        list.card(2).rootView.performClick()
        assertTrue(list.checked(2))
        awaitMain { !list.checked(2) }

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("This checklist item no longer exists.", shadowOf(dialog).message)
        assertEquals(40, Network.current().welcomeChecklist.progress)
    }

    @Test
    fun progressIsTruncatedAndStaysAtZeroUntilBothCountsAreKnown() {
        val checklist = WelcomeChecklist.create()
        // While the total is unknown, or zero, progress stays 0 instead of dividing by it.
        checklist.setTotalCompletedCount(3)
        assertEquals(0, checklist.progress)
        checklist.setTotalCount(0)
        assertEquals(0, checklist.progress)

        // Total 7, completed 3: 3 * 100 / 7 is 42.86, truncated to 42.
        checklist.updateProgress(7, 3)

        assertEquals(42, checklist.progress)
    }

    @Test
    fun aCompleteChecklistIgnoresLaterUpdates() {
        val checklist = WelcomeChecklist.create()
        // 2 of 2 completes the checklist at 100, so the realtime update to 1 of 2 that follows is
        // ignored.
        checklist.updateProgress(2, 2)

        checklist.updateFromRealtime(deserializeInto("""{"id":"x","completed":false,"total_count":2,"total_completed_count":1}""",
            WelcomeChecklistItemUpdateData::class.java)!!)

        assertEquals(100, checklist.progress)
    }

    @Test
    fun finishingTheLastItemShowsTheCompletionDialogOnReturn() {
        // Network 2 has two items and one tap completes it, so one item is already done.
        AppSession.setActiveNetworkId(2)
        val list = openChecklist(2, 2)
        list.card(1).rootView.performClick()
        awaitMain { Network(2).welcomeChecklist.isComplete }
        assertTrue(FragmentNavigator.getCurrentFragment() is WelcomeChecklistFragment)

        // Showing another screen and going back returns to the checklist. The completion dialog is
        // expected only on that return, after two seconds of looper time.
        FragmentNavigator.showFragment(SpaceSettingsFragment())
        FragmentNavigator.handleBackPressed()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // Exactly one SmallDialog must be added to the activity's fragment manager.
        assertTrue(MBApplication.mainActivity.supportFragmentManager.fragments.filterIsInstance<SmallDialog>().single().isAdded)
    }
}
