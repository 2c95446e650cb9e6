/*
 * Tests the gifts screen opened through a members/<id>/gifts deep link: the list of a member's
 * gifts, one gift's detail dialog, and the message shown when the server refuses a member of
 * another network. open handles the link, waits on the imported awaitMain for the fragment and for
 * its loading to end, then calls settle. settle idles the looper and lays out the whole window,
 * because a lazy list composes its rows only on layout. tapText pairs each click with a settle, so
 * the next read sees the result.
 */
package com.syrino.android.features.gamification

import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.app.network.awaitMain
import com.syrino.android.contexts.MainActivity
import com.syrino.android.features.gamification.screens.GiftTransactionsFragment
import com.syrino.android.testing.all
import com.syrino.android.testing.click
import com.syrino.android.testing.layoutCompose
import com.syrino.android.testing.semantics
import com.syrino.android.testing.startMainActivity
import com.syrino.android.testing.texts
import com.syrino.android.ui.dialogs.compose.SmallDialog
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

/** A member's gifts, opened by their link, and one gift's details, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class GiftTransactionsTest {

    private lateinit var server: StubServer
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        server = StubServer.start()
        Config.setServerUrl(server.url())
        // The session gets a network and a user token before the activity starts, so the app
        // starts signed in.
        AppSession.setActiveNetworkId(1)
        AppSession.setUserToken(1, "user-token-ada")
        activity = startMainActivity()
    }

    @After
    fun stop() = server.stop()

    /** Waits, then lays Compose out: nothing draws under Robolectric, and a lazy list composes its rows on layout. */
    private fun settle() {
        // Two seconds of looper time runs posted and delayed work; layout then composes the rows,
        // and the last idle runs what layout posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        layoutCompose(activity.window.decorView)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun open(memberId: Long): GiftTransactionsFragment {
        // The link is handled as if followed; the callback given does nothing.
        DeepLinkManager.handleLink("syrino://members/$memberId/gifts", true) { }
        awaitMain { FragmentNavigator.getCurrentFragment() is GiftTransactionsFragment }
        val screen = FragmentNavigator.getCurrentFragment() as GiftTransactionsFragment
        // Rows are read only after loading ends, so they reflect the server's answer.
        awaitMain { !screen.viewModel.isLoading }
        settle()
        return screen
    }

    private fun View.tapText(text: String) {
        // last() takes the last node in tree order whose text matches exactly; it throws if none
        // does.
        val node = semantics().all().last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        // The text node has no click action itself, so the nearest ancestor that has one is
        // clicked.
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.click()
        settle()
    }

    /**
     * SmallDialog fragments attached to the activity, in the manager's order.
     */
    private fun dialogs() = activity.supportFragmentManager.fragments.filterIsInstance<SmallDialog>()

    @Test
    fun theLinkShowsTheMembersGiftsNewestFirstAndATapShowsOnesDetails() {
        val rows = open(10).requireView().semantics().texts()
        // Only texts containing " sent " are gift rows; the expected order is newest first.
        assertEquals(listOf("Ada Park sent Coffee to Chloe Nguyen", "Ben Ortiz sent Gold Star to Ada Park"), rows.filter { " sent " in it })
        FragmentNavigator.getCurrentFragment()!!.requireView().tapText("Ben Ortiz sent Gold Star to Ada Park")
        val dialogView = dialogs().last().requireDialog().window!!.decorView
        // The detail dialog shows the gift, its sender and receiver, its points and the quoted
        // message.
        assertTrue(dialogView.semantics().texts().containsAll(listOf("Gold Star", "From Ben Ortiz to Ada Park", "50 points", "“Thanks for the workshop!”")))
        dialogView.tapText("Close")
        // Closing removes the dialog fragment, not only its window.
        assertTrue(dialogs().isEmpty())
    }

    @Test
    fun aMemberOfAnotherNetworkShowsTheServersRefusal() {
        // Moving member 16 into network 2 makes the server refuse the request; the screen shows
        // the refusal and no gift rows.
        server.store().find("members", "id", 16)!!.addProperty("network_id", 2)
        val texts = open(16).requireView().semantics().texts()
        assertTrue("This member is not in this network." in texts)
        assertFalse(texts.any { " sent " in it })
    }
}
