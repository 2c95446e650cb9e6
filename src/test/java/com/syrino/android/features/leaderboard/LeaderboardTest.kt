/*
 * Opens the gift leaderboard through a deep link or a navigation command, after seeding gift
 * transactions into the StubServer's store, and reads its texts from the Compose semantics tree.
 * shown() waits for LeaderboardFragment, then for its view model to stop loading, then calls
 * settle(). settle() advances the main looper two seconds, lays Compose out and drains the looper
 * again. Ranking lines are picked out by their " received" text. The tests cover ranking and
 * switching gift tabs, a gift page with no receivers, and the error shown for another network.
 */
package com.syrino.android.features.leaderboard

import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.JsonParser
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToLeaderboard
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.app.network.awaitMain
import com.syrino.android.contexts.MainActivity
import com.syrino.android.features.leaderboard.screens.LeaderboardFragment
import com.syrino.android.testing.all
import com.syrino.android.testing.click
import com.syrino.android.testing.layoutCompose
import com.syrino.android.testing.semantics
import com.syrino.android.testing.startMainActivity
import com.syrino.android.testing.texts
import com.syrino.android.utils.sendNavigationCommand
import com.syrino.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The network's gift leaderboards, opened by their link, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LeaderboardTest {

    private lateinit var server: StubServer
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        server = StubServer.start()
        Config.setServerUrl(server.url())
        AppSession.setActiveNetworkId(1)
        AppSession.setUserToken(1, "user-token-ada")
        activity = startMainActivity()
    }

    @After
    fun stop() = server.stop()

    /** Waits, then lays Compose out: nothing draws under Robolectric, and a lazy list composes its rows on layout. */
    private fun settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        layoutCompose(activity.window.decorView)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shown(): View {
        // The fragment is only cast after it is current, and its view model is only read after
        // that.
        awaitMain { FragmentNavigator.getCurrentFragment() is LeaderboardFragment }
        val screen = FragmentNavigator.getCurrentFragment() as LeaderboardFragment
        awaitMain { !screen.viewModel.isLoading }
        settle()
        return screen.requireView()
    }

    private fun View.tapText(text: String) {
        // Takes the last node in traversal order whose text list holds exactly this string. It
        // then climbs parents to the first node with an OnClick action, since the text node itself
        // may not be clickable.
        val node = semantics().all().last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.click()
        settle()
    }

    /**
     * Only the ids and gift name vary; network 1 and 50 points are the same for every seeded
     * transaction.
     */
    private fun gift(id: Long, senderId: Long, recipientId: Long, name: String) = JsonParser.parseString(
        """{"id": $id, "network_id": 1, "sender_id": $senderId, "recipient_id": $recipientId, "gift_name": "$name", "points": 50, "created_at": "2026-12-10T10:00:00Z"}"""
    ).asJsonObject

    @Test
    fun theLinkShowsAGiftsReceiversMostReceivedFirstAndATabShowsAnotherGift() {
        // Members 12 and 13 each give member 14 a Gold Star, and member 14 gives one to member 11.
        server.store().array("gift_transactions").add(gift(10, 12, 14, "Gold Star"))
        server.store().array("gift_transactions").add(gift(11, 13, 14, "Gold Star"))
        server.store().array("gift_transactions").add(gift(12, 14, 11, "Gold Star"))
        DeepLinkManager.handleLink("syrino://networks/1/leaderboard", true) { }
        val view = shown()
        val texts = view.semantics().texts()
        assertTrue(texts.containsAll(listOf("Leaderboard", "Gold Star", "Coffee", "Trophy", "High Five")))
        // Member 14 leads with the two seeded gifts; the receivers with one gift each share rank 2
        // instead of taking 2 and 3.
        assertEquals(listOf("1. ${name(14)}: 2 received", "2. Ada Park: 1 received", "2. Ben Ortiz: 1 received"), texts.filter { " received" in it })
        view.tapText("Coffee")
        // The Coffee tab shows only that gift's receivers: here one member with a single gift that
        // the seeding above did not add.
        assertEquals(listOf("1. ${name(12)}: 1 received"), view.semantics().texts().filter { " received" in it })
    }

    @Test
    fun theLinksGiftOpensItsPageAndAGiftNobodyReceivedSaysSo() {
        // The gift query parameter opens gift 4's page directly.
        DeepLinkManager.handleLink("syrino://networks/1/leaderboard?gift=4", true) { }
        assertTrue("Nobody has received this gift yet." in shown().semantics().texts())
    }

    @Test
    fun anotherNetworksLeaderboardsShowTheServersRefusal() {
        // The active network is 1; for network 2 the server refuses, and the screen shows the
        // refusal's message.
        sendNavigationCommand(NavigateToLeaderboard(networkId = 2))
        assertTrue("You are not a member of this network." in shown().semantics().texts())
    }

    /**
     * Reads the member's name from the store; the test fails with a NullPointerException if no
     * member has that id.
     */
    private fun name(memberId: Long) = server.store().find("members", "id", memberId)!!.get("name").asString
}
