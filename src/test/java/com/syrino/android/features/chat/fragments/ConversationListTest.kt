/*
 * Opens the chat list through NavigateToConversationList on a full MainActivity backed by a
 * StubServer, then reads and taps the screen through Compose semantics. The helpers form a chain.
 * settle advances the main looper 50 ms, measures and lays out every Compose root on the current
 * screen, and idles. nodes collects the semantics after settling, and shows and tap search those
 * nodes by text. The other member's messages are posted straight to the server's REST API with
 * that member's token, so the app learns of them only through realtime events. Tests cover the
 * list contents, sending and receiving in a pair chat, unread counts and ordering, filters, and
 * search.
 */
package com.syrino.android.features.chat.fragments

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.awaitMain
import com.syrino.android.features.chat.compose.ChatConversationFragment
import com.syrino.android.features.chat.navigation.NavigateToConversationList
import com.syrino.android.features.chat.search.viewmodels.ChatSearchViewModel
import com.syrino.android.testing.all
import com.syrino.android.testing.allSemantics
import com.syrino.android.testing.idle
import com.syrino.android.testing.startMainActivity
import com.syrino.android.testing.texts
import com.syrino.android.testing.typeText
import com.syrino.android.utils.sendNavigationCommand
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
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.robolectric.annotation.Config as RobolectricConfig

/** The chat list opened by its command, against the stand-in's conversations and its realtime server. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(qualifiers = "w400dp-h1200dp")
class ConversationListTest {

    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start()
        Config.setServerUrl(server.url())
        AppSession.setUserToken(1, "user-token-ada")
        startMainActivity()
        sendNavigationCommand(NavigateToConversationList())
        // Every helper reads the screen through FragmentNavigator's current fragment, so no test
        // may start before the list has a view.
        awaitMain { (FragmentNavigator.getCurrentFragment() as? ConversationListFragment)?.view != null }
    }

    @After
    fun stop() = server.stop()

    /**
     * Read again on each use, so it follows navigation to whichever fragment is current.
     */
    private val screen: View get() = FragmentNavigator.getCurrentFragment()!!.requireView()

    /**
     * The view itself followed by all its descendants, depth first.
     */
    private fun View.views(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).views() } } ?: emptyList())

    private fun settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // Compose roots are measured and laid out here so the semantics read next reflect the
        // latest state.
        screen.views().filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() }
        idle()
    }

    private fun nodes(): List<SemanticsNode> {
        settle()
        return screen.allSemantics().flatMap { it.all() }
    }

    private fun shows(text: String): Boolean = nodes().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    private fun tap(text: String) {
        // Takes the last node whose text or content description matches, since the matching node
        // need not carry the click action itself.
        val node = nodes().last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text) }
        // Walks up the parents to the nearest node with an OnClick action and invokes it.
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Sends [text] into conversation [id] as Ben, through the stand-in's REST call. */
    private fun sendAsBen(id: Long, text: String) {
        // The text is written into the JSON as it is, so it must contain no double quotes or
        // backslashes.
        val connection = URL("${server.url()}api/conversations/$id/messages").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "Bearer user-token-ben")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("{\"text\":\"$text\"}".toByteArray()) }
        // Reading responseCode sends the request; 200 means the server accepted the message.
        assertEquals(200, connection.responseCode)
    }

    @Test
    fun aPrivateChatOpensFromTheListSendsAndReceivesAsTheyCome() {
        awaitMain { shows("Ben Ortiz") }
        // The lone 1 is an unread badge in the list.
        assertTrue(shows("Ada, Ben and the printer crew") && shows("Makers Lounge") && shows("1"))
        // The cohost conversations and those Ada is no member of are not in her list.
        assertFalse(shows("Friday Makers Live"))

        tap("Ben Ortiz")
        // The wait also needs an earlier message loaded, so the detail screen has its history
        // before anything is sent.
        awaitMain { (FragmentNavigator.getCurrentFragment() as? PairConversationDetailFragment)?.view != null && shows("Can I borrow your soldering iron?") }
        val chat = FragmentNavigator.getCurrentFragment() as PairConversationDetailFragment
        assertEquals(201L, chat.conversation.id)

        // The detail screen must have exactly one text field and one button, or single() fails.
        screen.views().filterIsInstance<EditText>().single().setText("Sure, come by tonight")
        screen.views().filterIsInstance<Button>().single().performClick()
        // First waits for the server to store the message, then for the screen to show it.
        awaitMain { server.store().filter("chat_messages", "text", "Sure, come by tonight").size() == 1 }
        awaitMain { shows("Sure, come by tonight") }

        // Ben's answer comes on the conversation's channel.
        sendAsBen(201, "Thanks, see you then")
        awaitMain { shows("Thanks, see you then") }
        // With the chat in front, the answer is read as it comes.
        awaitMain { server.store().filter("chat_members", "conversation_id", 201).map { it.asJsonObject }.single { it.get("user_id").asLong == 10L }.get("unread_message_count").asInt == 0 }
    }

    @Test
    fun aMessageFromAnotherMemberRaisesItsUnreadCountAndMovesItsChatToTheTop() {
        awaitMain { shows("Ben Ortiz") }
        // Only the three known titles, in screen order.
        fun titles() = screen.allSemantics().flatMap { it.texts() }.filter { it in listOf("Makers Lounge", "Ada, Ben and the printer crew", "Ben Ortiz") }
        assertEquals(listOf("Makers Lounge", "Ada, Ben and the printer crew", "Ben Ortiz"), titles())

        // The message must arrive over the member's private channel, so the test waits for that
        // subscription first.
        awaitMain { server.realtime().subscribers("private-network-1-user-10") == 1 }
        sendAsBen(201, "Are you around?")
        // settle runs inside the condition so each poll lays the list out again; the moved chat
        // must be first and its badge must read 2.
        awaitMain { settle(); titles().first() == "Ben Ortiz" && shows("2") }
    }

    @Test
    fun theFiltersNarrowTheList() {
        awaitMain { shows("Makers Lounge") }
        // Each filter tap changes the rows; each wait checks one that must appear and one that
        // must leave.
        tap("Bookmarked")
        awaitMain { shows("Ben Ortiz") && !shows("Makers Lounge") }
        tap("Unread")
        awaitMain { shows("Ben Ortiz") && !shows("Ada, Ben and the printer crew") }
        tap("All")
        awaitMain { shows("Ada, Ben and the printer crew") }
    }

    @Test
    fun theSearchOpensFromTheListAndAHitOpensItsChat() {
        awaitMain { shows("Makers Lounge") }
        tap("Search chats")
        // Types into the first editable node, the search field.
        nodes().first { SemanticsActions.SetText in it.config }.typeText("printer")
        // Advances the clock by the debounce time so the query is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ChatSearchViewModel.DEBOUNCE_MS))
        awaitMain { shows("Our 3D printer keeps stringing.") }

        tap("Our 3D printer keeps stringing.")
        // The hit must open the conversation with id 200.
        awaitMain { (FragmentNavigator.getCurrentFragment() as? ChatConversationFragment)?.conversationId == 200L }
    }

    @Test
    fun aHitThatChatCannotOpenShowsAnErrorOverTheList() {
        awaitMain { shows("Makers Lounge") }
        tap("Search chats")
        nodes().first { SemanticsActions.SetText in it.config }.typeText("Friday")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ChatSearchViewModel.DEBOUNCE_MS))
        awaitMain { shows("Friday Makers Live") }

        tap("Friday Makers Live")
        // The failure shows as a dialog while the list stays the current fragment.
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(FragmentNavigator.getCurrentFragment() is ConversationListFragment)
    }
}
