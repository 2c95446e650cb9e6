/*
 * Runs chat search end to end in MainActivity against a StubServer. Setup stores the server
 * address and session tokens, builds the activity and opens the search screen by a navigation
 * command. Each test types a term, advances the clock past the view model's debounce, and polls
 * the texts in the top fragment's Compose semantics. Clicking a hit's row then checks the screen
 * that opens. A message hit opens its conversation scrolled to the message, and a live space hit
 * opens the error screen. Tapping the Messages header switches to a messages-only view.
 */
package com.syrino.android.features.chat.search

import android.os.Looper
import android.view.Choreographer
import android.view.View
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.AndroidUiDispatcher
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToChatSearch
import com.syrino.android.app.network.awaitMain
import com.syrino.android.contexts.MainActivity
import com.syrino.android.features.chat.compose.ChatConversationFragment
import com.syrino.android.features.chat.search.viewmodels.ChatSearchViewModel
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import com.syrino.android.testing.all
import com.syrino.android.testing.click
import com.syrino.android.testing.idle
import com.syrino.android.testing.layoutCompose
import com.syrino.android.testing.nodeWithText
import com.syrino.android.testing.semantics
import com.syrino.android.testing.texts
import com.syrino.android.testing.typeText
import com.syrino.android.ui.fragments.ErrorScreenFragment
import com.syrino.android.utils.sendNavigationCommand
import com.syrino.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Chat search opened in the app, searching the stand-in backend, its hits opening their chats. */
@RunWith(RobolectricTestRunner::class)
class ChatSearchScreenTest {

    private lateinit var server: StubServer
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // The server address and the tokens for network 1 are stored before the activity is built
        // and the search command is sent.
        server = StubServer.start()
        Config.setServerUrl(server.url())
        AppSession.setAppToken("app-token-1")
        AppSession.setActiveNetworkId(1)
        AppSession.setUserToken(1, "user-token-ada")
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        sendNavigationCommand(NavigateToChatSearch())
        idle()
    }

    @After
    fun stop() {
        // The activity is taken down before the server stops.
        controller.pause().stop().destroy()
        server.stop()
    }

    /** The screen on top; a command sent by an earlier test's activity may have left another behind it. */
    private fun screen() = FragmentNavigator.getCurrentFragment()!!.requireView().semantics()

    private fun texts() = screen().texts()

    private fun search(term: String, expected: String) {
        // The search field is found as the first node that accepts SetText, not by a tag or label.
        screen().all().first { it.config.contains(SemanticsActions.SetText) }
            .typeText(term)
        // Moving the main looper clock forward by DEBOUNCE_MS lets the debounced query run. The
        // await then keeps pumping until the expected text shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ChatSearchViewModel.DEBOUNCE_MS))
        await { expected in texts() }
    }

    /**
     * Runs the main looper, its clock moving, until [done] holds. Each round runs Compose's UI
     * dispatchers by hand (they live for the whole JVM, and an earlier test's looper reset can drop
     * the message they wait on) and lays Compose out, as nothing draws under Robolectric (a lazy
     * list composes its rows on layout).
     */
    private fun await(done: () -> Boolean) = awaitMain {
        // Pending snapshot writes are announced first, so Compose sees state that changed since
        // the last round.
        Snapshot.sendApplyNotifications()
        for (context in listOf(AndroidUiDispatcher.Main, AndroidUiDispatcher.CurrentThread)) {
            // Each dispatcher's private dispatchCallback field is read by reflection. The same
            // object is then run both as a Runnable and as a frame callback, which flushes its
            // queued work and one frame.
            val callback = ReflectionHelpers.getField<Any>(context[ContinuationInterceptor], "dispatchCallback")
            (callback as Runnable).run()
            (callback as Choreographer.FrameCallback).doFrame(System.nanoTime())
        }
        // Each round advances the looper by 16 ms, about one frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        layoutCompose(activity.window.decorView)
        done()
    }

    /** The clickable row around a text. */
    private fun SemanticsNode.parentClickable(): SemanticsNode =
        generateSequence(this) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }

    @Test
    fun aMessageHitOpensItsConversationAtThatMessage() {
        // The term matches both a conversation and a message. The conversation title is awaited on
        // its own before both section headers and the hit's details are checked.
        search("printer", "Our 3D printer keeps stringing.")
        await { "Ada, Ben and the printer crew" in texts() }
        assertTrue(texts().containsAll(listOf("Conversations", "Ada, Ben and the printer crew", "Messages", "Ada Park", "Makers Lounge")))

        // The text node itself has no click action, so the click goes to the nearest ancestor that
        // has OnClick.
        screen().nodeWithText("Our 3D printer keeps stringing.").parentClickable().click()
        await { FragmentNavigator.getCurrentFragment() is ChatConversationFragment && "Our 3D printer keeps stringing." in texts() }

        val chat = FragmentNavigator.getCurrentFragment() as ChatConversationFragment
        // The opened chat is the hit's root conversation, 200, and its view model has scrolled to
        // index 2.
        assertEquals(200L, chat.conversationId)
        assertEquals(2, chat.viewModel.scrollIndex())
        assertTrue("Makers Lounge" in texts())
    }

    @Test
    fun aLiveSpaceHitShowsTheErrorScreen() {
        search("makers", "Friday Makers Live")

        // Clicking a live space hit ends on ErrorScreenFragment, which matches the navigator
        // refusing that type.
        screen().nodeWithText("Friday Makers Live").parentClickable().click()
        await { FragmentNavigator.getCurrentFragment() is ErrorScreenFragment }
    }

    @Test
    fun aReplyQuotesItsAuthorAndTheGroupHeaderShowsTheWholeGroup() {
        search("temperature", "Ada: Lower the printer temperature by five degrees.")
        // The term matches only a reply, so the conversations section shows its empty-state text.
        // The expected snippet is prefixed with an author name and a colon.
        assertTrue("No conversations found" in texts())

        // Tapping the Messages header shows an All option and removes the Conversations header.
        screen().nodeWithText("Messages").parentClickable().click()
        await { "All" in texts() }
        assertTrue("Conversations" !in texts())
    }
}
