/*
 * Opens the participants screen of live space 200 through a deep link and checks the section
 * layout, server-side search, withdrawing a speaker invite and inviting again. Rows are read from
 * the screen's single RecyclerView: rows() lays it out tall, then joins each row's visible
 * TextView texts and Compose semantics texts. Clicks go through semantics: a node is found by text
 * or content description, and the nearest ancestor with an OnClick action is clicked. Dialogs are
 * SmallDialog fragments on the main activity and are searched in their own window. The steps share
 * screen state, so their order matters.
 */
package com.syrino.android.features.live

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.R
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.app.network.awaitMain
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.live.models.LiveAttendeeAvatar
import com.syrino.android.features.live.models.LiveBroadcast
import com.syrino.android.features.live.views.fragments.LiveSpaceInviteFragment
import com.syrino.android.features.live.views.fragments.LiveSpaceParticipantsFragment
import com.syrino.android.testing.all
import com.syrino.android.testing.allSemantics
import com.syrino.android.testing.click
import com.syrino.android.testing.nodeWithText
import com.syrino.android.testing.semantics
import com.syrino.android.testing.startMainActivity
import com.syrino.android.testing.texts
import com.syrino.android.ui.dialogs.compose.SmallDialog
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
import org.robolectric.annotation.Config as RobolectricConfig

/** The participants screen of a live space, opened from a space's live link against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(qualifiers = "w400dp-h2400dp")
class LiveSpaceParticipantsTest {

    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start()
        Config.setServerUrl(server.url())
        AppSession.setUserToken(1, "user-token-ada")
        startMainActivity()
    }

    @After
    fun stop() = server.stop()

    /**
     * Filled on the first screen() call. Later, when the invite screen is current, screen() still
     * returns the participants fragment from here.
     */
    private var shown: LiveSpaceParticipantsFragment? = null

    private fun screen() = shown ?: (FragmentNavigator.getCurrentFragment() as LiveSpaceParticipantsFragment).also { shown = it }

    /**
     * Depth-first collection of this view and those descendants that are instances of type,
     * parents first.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> =
        listOfNotNull(type.takeIf { it.isInstance(this) }?.cast(this)) +
            ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all(type) } } ?: emptyList())

    /**
     * single() fails the test if the screen holds no RecyclerView or more than one.
     */
    private fun recycler() = screen().requireView().all(RecyclerView::class.java).single()

    /** The texts of the list's rows, top to bottom; a separator row reads "—". */
    private fun rows(): List<String> {
        val list = recycler()
        // A 20000 px tall layout gives a child view to every row that fits in that height, so
        // childCount counts laid-out rows, not adapter items. The 50 ms idle lets work posted by
        // that layout run before the texts are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        return (0 until list.childCount).map { list.getChildAt(it) }.map { row -> row.texts().joinToString(" | ").ifEmpty { "—" } }
    }

    /** The texts a row shows: its views' and its attribution row's. */
    private fun View.texts(): List<String> =
        all(TextView::class.java).filter { it.visibility == View.VISIBLE && it.text.isNotEmpty() && it !is EditText }.map { it.text.toString() } +
            allSemantics().flatMap { it.texts() }

    /** Clicks the node with [text] or [description], or the nearest clickable node around it. */
    private fun View.clickNode(text: String? = null, description: String? = null) =
        generateSequence(allSemantics().flatMap { it.all() }.first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it == description }
        }) { it.parent }.first { SemanticsActions.OnClick in it.config }.click()

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * The newest SmallDialog on the main activity, so once the menu opens its confirmation, this
     * returns the confirmation.
     */
    private fun dialog() = MBApplication.mainActivity.supportFragmentManager.fragments.filterIsInstance<SmallDialog>().last()

    /**
     * Searches the dialog's own window, whose views are not under the activity's decor view.
     */
    private fun SmallDialog.clickText(text: String) =
        generateSequence(requireDialog().window!!.decorView.semantics().nodeWithText(text)) { it.parent }
            .first { SemanticsActions.OnClick in it.config }.click()

    @Test
    fun participantsShowInRoleSectionsAndTheCreatorManagesThem() {
        DeepLinkManager.handleLink("syrino://spaces/200/live/participants", false) { }
        awaitMain { FragmentNavigator.getCurrentFragment() is LiveSpaceParticipantsFragment }
        // The item count must pass 20 and then 25 before rows are read.
        awaitMain { recycler().adapter!!.itemCount >= 20 }
        awaitMain { recycler().adapter!!.itemCount >= 25 }
        // Speakers first, then the viewers; only the invitee carries the creator's "Invited" badge.
        assertEquals(listOf("Speakers", "Ada Park | HOST", "Chloe Nguyen | HOST", "—", "Viewers", "Dev Patel | Invited", "Ben Ortiz"), rows().take(7))

        // A search keeps only the matching participants, loaded again from the server.
        val search = screen().requireView().all(EditText::class.java).single()
        search.setText("guest viewer 1")
        // Waits for exactly 10 adapter items, section rows included, before checking that the
        // viewer section leads.
        awaitMain { recycler().adapter!!.itemCount == 10 }
        assertEquals(listOf("Viewers", "Guest Viewer 1"), rows().take(2))
        search.setText("")
        // Clearing the term must bring the full list back, so the row index used below matches the
        // first read.
        awaitMain { recycler().adapter!!.itemCount >= 25 }

        // The invitee's more-menu takes the invite back once confirmed.
        val dev = recycler().getChildAt(5)
        // Child 5 is the sixth row, read above as the invitee with the Invited badge.
        dev.clickNode(description = "More options")
        settle()

        dialog().clickText("Remove invite")
        settle()
        // The confirmation names the invitee by first name.
        assertTrue(dialog().requireDialog().window!!.decorView.semantics().texts().contains("Remove Dev's invitation to speak?"))
        dialog().clickText("Yes")
        // A row reading exactly the name, without " | Invited", means the badge is gone.
        awaitMain { rows().contains("Dev Patel") }
        settle()

        // The creator's + opens the invite-speaker screen; inviting Dev again shows him invited in both lists.
        screen().requireView().all(ImageButton::class.java)
            .single { shadowOf(it.drawable).createdFromResId == R.drawable.add_boxed_fill_24 }.performClick()
        // Waits until the invite screen is current and lists the invitee.
        awaitMain { (FragmentNavigator.getCurrentFragment() as? LiveSpaceInviteFragment)?.view?.texts()?.contains("Dev Patel") == true }
        val invite = FragmentNavigator.getCurrentFragment()!!.requireView()
        invite.clickNode(text = "Dev Patel")
        // Exactly one Invited text on the invite screen means the single invite shows there.
        awaitMain { invite.texts().count { it == "Invited" } == 1 }
        // Reads the broadcast from the participants fragment's arguments, through the cached
        // fragment, and expects attendee 13 to be marked as invitee in its presence list.
        val presence = (screen().requireArguments().getSerializable("live_broadcast") as LiveBroadcast).liveSpace.participantPresence
        assertTrue(presence.filterIsInstance<LiveAttendeeAvatar>().single { it.id == 13L }.isInvitee)
    }
}
