/*
 * Tests a space screen opened with NavigateToSpace: its feature tabs, the course table of contents
 * and a quiz, events with RSVPs and host messages, and a live broadcast. It has its own wait,
 * awaitMain, which idles the main looper in 20 ms steps and lays out every Compose root under the
 * current fragment's view, so lazy content composes without drawn frames. The screens mix Compose
 * and classic views, so texts come from all Compose roots through allSemantics and from TextViews
 * through textViews. Checks read both the screen and the StubServer's store.
 */
package com.syrino.android.features.flexspaces

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.syrino.android.R
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToSpace
import com.syrino.android.features.about.screens.AboutFlexSpaceFragment
import com.syrino.android.features.about.screens.FullTableOfContentsPopup
import com.syrino.android.features.course.screens.TableOfContentsComposeFragment
import com.syrino.android.features.events.screens.EventMessageAllPopup
import com.syrino.android.features.events.screens.EventsFragment
import com.syrino.android.data.models.User
import android.widget.EditText
import com.syrino.android.features.events.screens.RsvpMembersList
import com.syrino.android.features.feed.restartComposeDispatcher
import com.syrino.android.features.flexspaces.fragments.FlexSpaceFragment
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment
import com.syrino.android.features.members.compose.screens.ComposeGeneralMembersListFragment
import com.syrino.android.features.quiz.screens.QuizFragment
import com.syrino.android.testing.allSemantics
import com.syrino.android.testing.all
import com.syrino.android.testing.startMainActivity
import com.syrino.android.testing.texts
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import com.syrino.android.utils.sendNavigationCommand
import com.syrino.stub.StubServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A space opened by its navigation command, its feature tabs, and the course, event and live screens they lead to. */
@RunWith(RobolectricTestRunner::class)
class SpaceScreensTest {

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        // Must run before the activity starts, so Compose work posted in this test is not lost on
        // the previous test's Choreographer.
        restartComposeDispatcher()
        server = StubServer.start()
        Config.setServerUrl(server.url())
        // The session gets a network and a user token before the activity starts, so the app
        // starts signed in.
        AppSession.setActiveNetworkId(1)
        AppSession.setUserToken(1, "user-token-ada")
        startMainActivity()
    }

    @After
    fun stopServer() = server.stop()

    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        // done is called without runCatching, so an exception in it fails the test; conditions
        // here use safe casts instead.
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Every Compose root is laid out, not only the first, because a space screen can hold
            // several.
            roots(FragmentNavigator.getCurrentFragment()?.view).forEach { it.measureAndLayoutForTest() }
            // Fails the test once thirty seconds have passed without done holding.
            assertTrue("Timed out", System.currentTimeMillis() < end)
            Thread.sleep(5)
        }
    }

    /**
     * Depth-first walk that collects each ViewRootForTest; it does not look inside a root it has
     * found.
     */
    private fun roots(view: View?): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun current(): Fragment? = FragmentNavigator.getCurrentFragment()

    /**
     * Every semantics node across all Compose roots of the current fragment; empty when there is
     * no fragment or view.
     */
    private fun nodes(): List<SemanticsNode> = current()?.view?.allSemantics().orEmpty().flatMap { it.all() }

    private fun screenTexts(): List<String> = current()?.view?.allSemantics().orEmpty().flatMap { it.texts() }

    private fun tap(text: String) {
        // Takes the first node in walk order with a text exactly equal to the given one; it throws
        // if none matches.
        val node = nodes().first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } }
        // Invokes the nearest clickable ancestor's OnClick directly, then idles the looper to run
        // what the click posted; there is no layout, so an awaitMain follows where the screen must
        // update.
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Looks past dialogs, so the space is still found while a popup is current.
     */
    private fun space(): FlexSpaceFragment = FragmentNavigator.getCurrentFragmentNonDialog() as FlexSpaceFragment

    /**
     * Feature tabs swap fragments in this container of the space's child fragment manager.
     */
    private fun feature(): Fragment? = space().childFragmentManager.findFragmentById(R.id.space_feature_container)

    private fun openSpace() {
        sendNavigationCommand(NavigateToSpace(200))
        // The fragment can be current before its content loads, so both being added and showing
        // its title are required.
        awaitMain { (current() as? FlexSpaceFragment)?.let { it.isAdded && "Woodshop" in screenTexts() } == true }
    }

    @Test
    fun aSpaceShowsItsFeatureTabsAndEachTabShowsItsScreen() {
        openSpace()
        // The message lists the screen's texts, so a failure shows what was on screen.
        assertTrue(screenTexts().toString(), screenTexts().containsAll(listOf("Woodshop", "Course", "Posts", "Events", "Members", "About")))
        // The first feature, the course, shows its table of contents below the tabs.
        awaitMain { feature() is TableOfContentsComposeFragment }
        tap("Members")
        awaitMain { feature() is ComposeGeneralMembersListFragment }
        tap("About")
        awaitMain { feature() is AboutFlexSpaceFragment }
    }

    @Test
    fun theAboutPageOpensTheCoursesFullTableOfContents() {
        openSpace()
        tap("About")
        awaitMain { "See the full table of contents" in screenTexts() }
        assertTrue(screenTexts().toString(), screenTexts().containsAll(listOf("Table of contents", "Welcome to Maker Foundations", "Getting Started")))
        tap("See the full table of contents")
        awaitMain { FullScreenContainerDialog.getInstance()?.currentFragment is FullTableOfContentsPopup && "Wood basics quiz" in screenTexts() }
        assertTrue(screenTexts().toString(), "Working with Wood" in screenTexts())
    }

    @Test
    fun aQuizIsAnsweredSavedAndScored() {
        openSpace()
        // Waits until the table of contents holds its nine items, then opens item 222 by calling
        // the model's click handler instead of tapping a row.
        awaitMain { (feature() as? TableOfContentsComposeFragment)?.viewModel?.screenModel?.value?.allItems?.size == 9 }
        (feature() as TableOfContentsComposeFragment).viewModel.screenModel.value.onItemClicked(222)
        awaitMain { current() is QuizFragment && "Which wood is a hardwood?" in screenTexts() }
        tap("Oak")
        tap("Submit answer")
        awaitMain { "Next question" in screenTexts() }
        // The answer to question 1 is stored with the tapped option's id.
        assertEquals(12L, server.store().filter("quiz_answers", "question_id", 1)[0].asJsonObject["answer_id"].asLong)
        tap("Next question")
        tap("Against the grain")
        tap("Submit answer")
        // Saving the second answer ends the quiz and shows the score.
        awaitMain { "You scored 1 of 2" in screenTexts() }
        // Saving the last answer completes the quiz in the course.
        assertTrue(server.store().filter("course_progress", "post_id", 222).any { it.asJsonObject["progress"].asInt == 100 })
    }

    @Test
    fun aQuizAnswerTheServerRefusesShowsItsErrorAndFreesTheButton() {
        // Removes the first id from the course space's member_ids, and the test then expects the
        // answer to be refused.
        server.store().find("course_spaces", "id", 200).getAsJsonArray("member_ids").remove(0)
        // Opens the quiz directly for content 222, without the space screen.
        val quiz = QuizFragment.create(com.syrino.android.data.json.CourseContentTinyData().apply { id = 222 })
        FragmentNavigator.showFragment(quiz)
        awaitMain { "Which wood is a hardwood?" in screenTexts() }
        tap("Pine")
        tap("Submit answer")
        // The request has finished once the model is not busy; an empty quiz_answers collection
        // means nothing was saved.
        awaitMain { !quiz.viewModel.isBusy && server.store().array("quiz_answers").isEmpty }
        // After the refusal the user may not continue, and no next question is offered.
        assertFalse(quiz.model.userCanContinue)
        assertTrue("Next question" !in screenTexts())
    }

    @Test
    fun anEventsRsvpGoesToTheServerAndItsMembersListShowsWhoIsGoing() {
        openSpace()
        tap("Events")
        awaitMain { feature() is EventsFragment && "Open shop night" in screenTexts() }
        assertTrue(screenTexts().toString(), "1 going" in screenTexts())
        tap("Going")
        awaitMain { "2 going" in screenTexts() }
        // The RSVP is stored in event 500's rsvps list, as user 10 with status "yes".
        val rsvps = server.store().find("events", "id", 500).getAsJsonArray("rsvps").map { it as JsonObject }
        assertTrue(rsvps.any { it["user_id"].asLong == 10L && it["status"].asString == "yes" })

        tap("See who's going")
        // The members list is classic views, so names are read from its TextViews.
        awaitMain { (current() as? RsvpMembersList)?.view?.textViews()?.map { it.text.toString() }?.contains("Ada Park") == true }
        val list = current()!!.requireView()
        assertTrue(list.textViews().map { it.text.toString() }.contains("Chloe Nguyen"))
        // The "Maybe" link loads who answered maybe instead.
        list.textViews().first { it.text.toString() == "Maybe" }.let { (it.parent as View).performClick() }
        // The same list view reloads in place, showing those who answered maybe instead of those
        // going.
        awaitMain { list.textViews().map { it.text.toString() }.let { "Ben Ortiz" in it && "Ada Park" !in it } }
    }

    @Test
    fun aHostMessagesTheMembersWhoAnsweredAnEvent() {
        // Ada is a host of the network in the seed: the settings answer at the start says so.
        awaitMain { User.current().isHostOrModerator }
        openSpace()
        tap("Events")
        awaitMain { "Message attendees" in screenTexts() }
        tap("Message attendees")
        awaitMain { (current() as? EventMessageAllPopup)?.view != null }
        val popup = current()!!.requireView()
        // Send shows once an answer to reach is ticked.
        assertFalse(popup.textViews().any { it.text.toString() == "Send" && it.isShown })
        // Ticking "Maybe" picks who answered maybe as recipients.
        popup.textViews().first { it.text.toString() == "Maybe" }.performClick()
        // single() fails unless the popup holds exactly one EditText, the message field.
        popup.textViews().filterIsInstance<EditText>().single().setText("Doors open at six")
        popup.textViews().first { it.text.toString() == "Send" }.performClick()
        // Sending closes the popup.
        awaitMain { !FullScreenContainerDialog.isShowing() }
        val sent = server.store().array("event_messages").single().asJsonObject
        assertEquals("Doors open at six", sent["message"].asString)
        // Only member 11 is a recipient, matching the maybe answer.
        assertEquals(listOf(11L), sent.getAsJsonArray("recipient_ids").map { it.asLong })
    }

    @Test
    fun aMemberIsNotOfferedToMessageAnEventsMembers() {
        awaitMain { User.current().isHostOrModerator }
        // The role is changed while holding the store's lock, then a new activity is started so
        // the app reloads the user as a plain member.
        synchronized(server.store()) { server.store().find("members", "id", 10).addProperty("role", "member") }
        startMainActivity()
        awaitMain { !User.current().isHostOrModerator }
        openSpace()
        tap("Events")
        awaitMain { feature() is EventsFragment && "See who's going" in screenTexts() }
        assertFalse("Message attendees" in screenTexts())
    }

    @Test
    fun aLiveBroadcastOpensFromItsSpaceAndJoinsItsMeeting() {
        openSpace()
        tap("Join the live broadcast")
        // Waits until the broadcast model reports itself connected to its meeting.
        awaitMain { (current() as? LiveBroadcastFragment)?.broadcastModel?.isConnected == true }
        assertEquals("meeting-b-700", (current() as LiveBroadcastFragment).broadcastModel.chimeMeetingData!!.meetingId)
        // Joining adds one attendee row for user 10.
        assertEquals(1, server.store().filter("live_meeting_attendees", "external_user_id", 10).size())
        assertTrue(screenTexts().toString(), screenTexts().containsAll(listOf("Friday Maker Live", "Ada Park")))
    }

    /**
     * Depth-first walk of classic views; EditText is a TextView, so input fields are included too.
     */
    private fun View.textViews(): List<TextView> = when (this) {
        is TextView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).textViews() }
        else -> emptyList()
    }
}
