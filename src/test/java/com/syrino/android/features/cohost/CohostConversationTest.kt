/*
 * Drives the Cohost assistant chat in MainActivity against a StubServer. The chat is opened either
 * from the Cohost tab of a network's home or by a deep link. Helpers pump the main looper, lay out
 * each Compose root by hand and gather semantics across all of the screen's views. Sending types
 * into the screen's only EditText and presses its only Button. Tests then compare the screen with
 * the rows the server stored: an instant bubble and a streamed reply, a send refused during
 * maintenance, a rating and a card answer each made once, and a history badge that opens past
 * chats.
 */
package com.syrino.android.features.cohost

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.app.network.awaitMain
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.chat.compose.ChatConversationFragment
import com.syrino.android.features.cohost.screens.CohostConversationDetailFragment
import com.syrino.android.features.cohost.screens.CohostFeedbackViewModel
import androidx.lifecycle.ViewModelProvider
import com.syrino.android.testing.all
import com.syrino.android.testing.allSemantics
import com.syrino.android.testing.idle
import com.syrino.android.testing.resumeComposeDispatcher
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
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config as RobolectricConfig

/** The assistant's chat opened from the home's Cohost tab or a chat's link, against the stand-in's assistant. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(qualifiers = "w400dp-h1200dp")
class CohostConversationTest {

    private lateinit var server: StubServer

    @Before
    fun start() {
        // Tokens for networks 1 and 2 are stored, since different tests open the tab of each
        // network.
        server = StubServer.start()
        Config.setServerUrl(server.url())
        AppSession.setUserToken(1, "user-token-ada")
        AppSession.setUserToken(2, "user-token-ada-garden")
        // The later tests of this class wait for the chat to recompose.
        resumeComposeDispatcher()
        startMainActivity()
    }

    @After
    fun stop() = server.stop()

    private fun open(link: String) {
        // The link is handled with an empty callback. The wait ends once a
        // CohostConversationDetailFragment is current and has a view.
        DeepLinkManager.handleLink("syrino://$link", false) { }
        awaitMain { (FragmentNavigator.getCurrentFragment() as? CohostConversationDetailFragment)?.view != null }
        idle()
    }

    /** The network's home, then its Cohost tab. */
    private fun openCohostTab(networkId: Long) {
        DeepLinkManager.handleLink("syrino://networks/$networkId", false) { }
        // The home of that network is made anew once the switch is done: its tab, not the old home's,
        // found once the tab bar is composed and laid out.
        val home = { MBApplication.mainActivity.home?.takeIf { it.networkId == networkId }?.view }
        // Each call pumps 20 ms and lays out every Compose root under the new home. It then looks
        // for a clickable node whose content description contains Cohost, and returns null until
        // one exists.
        val tab = {
            // Compose's dispatcher, made once for all tests, can be left waiting on a post an earlier
            // test's looper cleared: it is started again while the tab bar is awaited.
            resumeComposeDispatcher()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            home()?.views()?.filterIsInstance<ViewRootForTest>()?.forEach { it.measureAndLayoutForTest() }
            home()?.allSemantics()?.flatMap { it.all() }
                ?.firstOrNull { "Cohost" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() && SemanticsActions.OnClick in it.config }
        }
        awaitMain { tab() != null }
        // The tab is pressed through its semantics click action, not through a view click.
        tab()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The wait needs both the new home and the Cohost detail fragment's view.
        awaitMain { home() != null && (FragmentNavigator.getCurrentFragment() as? CohostConversationDetailFragment)?.view != null }
        idle()
    }

    /**
     * Read afresh on each use, so it follows navigation to whatever fragment is current.
     */
    private val screen: View get() = FragmentNavigator.getCurrentFragment()!!.requireView()

    /**
     * A depth-first list of a view and all its descendants, with the view itself first.
     */
    private fun View.views(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).views() } } ?: emptyList())

    /**
     * Settles first, so the semantics reflect the latest frame.
     */
    private fun nodes(): List<SemanticsNode> {
        settle()
        return screen.allSemantics().flatMap { it.all() }
    }

    /** Lets frames pass: Compose lays out lists in frames. */
    private fun settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // measureAndLayoutForTest on each Compose root forces a layout pass, which is what places
        // lazy list rows.
        screen.views().filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() }
        idle()
    }

    private fun shows(text: String): Boolean {
        settle()
        return screen.allSemantics().any { text in it.texts() }
    }

    /**
     * Takes the last node whose text equals the given text exactly, so when several nodes match,
     * the one latest in traversal order wins.
     */
    private fun node(text: String) = nodes().last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    private fun tap(text: String) {
        // Fails with a null pointer if the node has no click action.
        node(text).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun send(text: String) {
        // single() needs exactly one EditText and one Button on screen. A second one of either
        // fails the send instead of picking one.
        screen.views().filterIsInstance<EditText>().single().setText(text)
        screen.views().filterIsInstance<Button>().single().performClick()
        idle()
    }

    /**
     * The stored messages of one conversation, as JSON objects in store order.
     */
    private fun messages(conversation: Long) = server.store().filter("chat_messages", "conversation_id", conversation).map { it.asJsonObject }

    private fun dialogTexts(): List<String> {
        // The last SmallDialog among the activity's fragments is read through its own window's
        // semantics, because the dialog is not inside the screen's view tree.
        val dialog = MBApplication.mainActivity.supportFragmentManager.fragments.filterIsInstance<SmallDialog>().last()
        return dialog.requireDialog().window!!.decorView.semantics().texts()
    }

    private fun dialogTap(text: String) {
        val dialog = MBApplication.mainActivity.supportFragmentManager.fragments.filterIsInstance<SmallDialog>().last()
        dialog.requireDialog().window!!.decorView.semantics().all()
            .last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun aNewChatShowsItsEmptyStateSendsAtOnceThinksAndStreamsTheReply() {
        openCohostTab(1)
        // A new chat shows its empty-state prompt and a starter suggestion.
        assertTrue(shows("Ask Cohost a question to start a chat") && shows("Plan a meetup"))

        send("Help me plan a meetup")
        // Shown at once, before the server answers; then the assistant thinks.
        assertTrue(shows("Help me plan a meetup"))
        awaitMain { shows("Cohost is thinking…") }
        // The thread is the last stored conversation whose root is 210. The sent text is stored
        // under 210 itself, while the reply is stored in the thread.
        val thread = server.store().filter("chat_conversations", "root_conversation_id", 210).last().asJsonObject
        assertEquals("Help me plan a meetup", messages(210).last().get("text").asString)

        // The reply shows as it streams, then as the stored message with its card.
        awaitMain { nodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == "CohostStreamingReply" } }
        val reply = "Here is a plan: book the workshop, invite the guild and bring snacks."
        // The stored reply and its card must show with the thinking label gone. The streaming node
        // must then disappear.
        awaitMain { shows(reply) && shows("Post the meetup in Makers Lounge") && !shows("Cohost is thinking…") }
        awaitMain { nodes().none { it.config.getOrNull(SemanticsProperties.TestTag) == "CohostStreamingReply" } }
        assertEquals(reply, messages(thread.get("id").asLong).last().get("text").asString)

        // The next message goes into the same thread.
        send("Thanks")
        // The second message is stored in the same thread, and the assistant gives a different
        // answer.
        awaitMain { messages(thread.get("id").asLong).any { it.get("text").asString == "Thanks" } }
        awaitMain { shows("Happy to help! Ask me about the guild's spaces, events or members.") }
    }

    @Test
    fun aFailedSendRemovesItsBubbleAndASuggestionIsSentAsAMessage() {
        openCohostTab(2)
        // The conversation starters load first: maintenance would refuse them too.
        awaitMain { nodes().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "What to plant now?" } } }
        // The starter is awaited first, because maintenance would refuse it too. While maintenance
        // is on, the send fails: its bubble is removed and the button is enabled again.
        server.store().setMaintenance(true)
        send("Is it too late for peas?")
        awaitMain { !shows("Is it too late for peas?") && screen.views().filterIsInstance<Button>().single().isEnabled }
        server.store().setMaintenance(false)

        // The starter's label differs from the text it sends. Tapping it shows and stores the
        // longer question exactly once, and the assistant's answer follows.
        tap("What to plant now?")
        awaitMain { shows("What should I plant this month?") }
        awaitMain { server.store().filter("chat_messages", "text", "What should I plant this month?").size() == 1 }
        awaitMain { shows("Tomatoes and basil do well this month.") }
    }

    @Test
    fun theMessageMenuRatesOnceAndACardIsAnsweredOnce() {
        open("networks/1/cohost/211")
        awaitMain { shows("Publish the welcome post") }

        // The reply's bubble is the last node that has OnLongClick and whose texts include the
        // reply.
        val message = nodes().last { SemanticsActions.OnLongClick in it.config && "Here is a draft welcome post." in it.texts() }
        message.config[SemanticsActions.OnLongClick].action!!.invoke()
        idle()
        // Before any rating, the menu offers copying and both ratings.
        assertEquals(listOf("Copy text", "Helpful", "Not helpful"), dialogTexts())
        dialogTap("Helpful")
        // The rating reaches the server's sentiments array. The feedback view model, scoped to the
        // activity through its Factory, then reports message 311 as rated.
        awaitMain { server.store().`object`("cohost").getAsJsonArray("sentiments").size() == 1 }
        val ratings = ViewModelProvider(MBApplication.mainActivity, CohostFeedbackViewModel.Factory)[CohostFeedbackViewModel::class.java]
        awaitMain { ratings.hasRated(311) }
        message.config[SemanticsActions.OnLongClick].action!!.invoke()
        idle()
        // Once the message is rated, the menu offers only copying.
        assertEquals(listOf("Copy text"), dialogTexts())
        dialogTap("Copy text")

        // Both buttons are taken before the server answers: the card is answered once, whatever comes after.
        val approve = node("Approve").config[SemanticsActions.OnClick].action!!
        val deny = node("Deny").config[SemanticsActions.OnClick].action!!
        // Approve is pressed twice and Deny once, all before idling. Only one approval is stored,
        // and its decision is approved.
        approve()
        approve()
        deny()
        idle()
        awaitMain { shows("Approved") }
        val approvals = server.store().`object`("cohost").getAsJsonArray("approvals")
        assertEquals(1, approvals.size())
        assertEquals("approved", approvals[0].asJsonObject.get("decision").asString)

        // The card's Copy button puts the post text on the clipboard and shows a toast.
        tap("Copy")
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast())
        val clipboard = MBApplication.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Welcome to the Makers Guild! Say hello in the lounge.", clipboard.primaryClip!!.getItemAt(0).text)
        // The preview button starts an ACTION_VIEW activity for the card's address.
        tap("Preview the post")
        val browsed = shadowOf(MBApplication.context as android.app.Application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browsed.action)
        assertEquals("https://makers.example/welcome", browsed.data.toString())
    }

    @Test
    fun theHistoryBadgeCountsUnreadRepliesAndOpensThePreviousChats() {
        openCohostTab(1)
        // The history action is the view tagged ID:Primary_Right_Action. Its badge is a TextView
        // inside it that must read 2.
        val history = { screen.views().first { it.tag == "ID:Primary_Right_Action" } as ViewGroup }
        awaitMain { history().views().filterIsInstance<TextView>().any { it.text == "2" } }
        history().views().filterIsInstance<ImageButton>().single().performClick()
        awaitMain { FragmentNavigator.getCurrentFragment() is ChatConversationFragment }
        // The history button opens the ordinary chat fragment for conversation 210, not the Cohost
        // detail screen.
        assertEquals(210L, (FragmentNavigator.getCurrentFragment() as ChatConversationFragment).conversationId)
        assertFalse(FragmentNavigator.getCurrentFragment() is CohostConversationDetailFragment)
    }
}
