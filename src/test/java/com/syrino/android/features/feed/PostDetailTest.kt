/*
 * Tests the post detail screen reached from a feed card: its comments, the comment composer bar
 * with GIF and file attachments, post and comment reactions, replies, author profiles and the more
 * menu's hide, delete, mute and report actions. Each test opens a post through openPost, which
 * navigates to the feed, waits for the card, taps it and waits for a text the post shows. Compose
 * parts are driven through semantics tags, while the composer bar is made of classic views found
 * by id. Results are checked on screen and in the StubServer's store through rows.
 */
package com.syrino.android.features.feed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.TextLayoutResult
import com.google.gson.JsonElement
import com.syrino.android.R
import com.syrino.android.app.managers.Config
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToFeed
import com.syrino.android.contexts.MBApplication
import com.syrino.android.contexts.MainActivity
import com.syrino.android.data.constants.BlacklistTypes
import com.syrino.android.data.models.User
import com.syrino.android.features.feed.compose.screens.contextualfeed.ContextualFeedFragment
import com.syrino.android.features.feed.compose.screens.shared.ActionSummaryUiModel
import com.syrino.android.features.feed.screens.PostDetailFragment
import com.syrino.android.features.profile.screens.ProfileFragment
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.syrino.android.testing.all
import com.syrino.android.testing.click
import com.syrino.android.testing.hasTag
import com.syrino.android.testing.layoutCompose
import com.syrino.android.testing.nodeWithTag
import com.syrino.android.testing.nodeWithText
import com.syrino.android.testing.semantics
import com.syrino.android.testing.startMainActivity
import com.syrino.android.testing.texts
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import com.syrino.android.ui.dialogs.compose.SmallDialog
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
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration

/** A post opened from its card in a space's feed: its comments, reactions, more menu and composer bar against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PostDetailTest {

    private lateinit var server: StubServer
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // Must run before the activity starts, so Compose work posted during this test is not lost
        // on the previous test's Choreographer.
        restartComposeDispatcher()
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        server = StubServer.start()
        // Set before the activity starts so that its requests reach this test's server.
        Config.setServerUrl(server.url())
        activity = startMainActivity()
    }

    @After
    fun stop() {
        // Each test starts its own server on setup, so each must stop it here.
        server.stop()
    }

    /**
     * The cast throws while another fragment is current; callers that wait on it wrap it in
     * runCatching.
     */
    private fun feed() = FragmentNavigator.getCurrentFragment() as ContextualFeedFragment

    private fun detail() = FragmentNavigator.getCurrentFragment() as PostDetailFragment

    /**
     * Read afresh on each call, so it always reflects the latest composition of the detail screen.
     */
    private fun screen(): SemanticsNode = detail().requireView().semantics()

    private fun await(done: () -> Boolean) = activity.awaitFrames(done)

    /**
     * Calls the node's GetTextLayoutResult action, which appends the layout result to the list;
     * single() expects exactly one text in the node. Colours are compared this way because
     * Robolectric draws no pixels.
     */
    private fun SemanticsNode.textColor() =
        mutableListOf<TextLayoutResult>().also { config[SemanticsActions.GetTextLayoutResult].action!!.invoke(it) }.single().layoutInput.style.color

    /** Opens the space's feed, then the post from its card. */
    private fun openPost(postId: Long, shows: String) {
        sendNavigationCommand(NavigateToFeed(20))
        // The feed must have cards before its list can compose the one to tap.
        await { feed().viewModel.uiState.value.cards.isNotEmpty() }
        // nodeWithTag throws until the card is composed; cards are tagged "feed_post_" plus the
        // post id.
        await { runCatching { feed().requireView().semantics().nodeWithTag("feed_post_$postId") }.isSuccess }
        feed().requireView().semantics().nodeWithTag("feed_post_$postId").click()
        // The cast in screen() throws until the detail fragment is current, so runCatching turns
        // that into "not yet".
        await { runCatching { shows in screen().texts() }.getOrDefault(false) }
    }

    /**
     * Rows of a collection in the server's store whose key equals value, so tests can check what
     * the app sent.
     */
    private fun rows(collection: String, key: String, value: Long): List<JsonElement> =
        server.store().filter(collection, key, value).toList()

    private fun moreMenu(type: BlacklistTypes) {
        screen().nodeWithTag(PostDetailFragment.MORE_TAG).click()
        // The more menu opens as a SmallDialog fragment; last() takes the newest one if several
        // are attached.
        val dialog = MBApplication.mainActivity.supportFragmentManager.fragments.filterIsInstance<SmallDialog>().last()
        // The dialog has its own window, so its semantics come from that window's decor view;
        // items are tagged "post_more_" plus the type's value.
        dialog.requireDialog().window!!.decorView.semantics().nodeWithTag("post_more_${type.value}").click()
    }

    @Test
    fun aCardOpensItsPostWithItsCommentsAndTheComposerBarAddsOne() {
        openPost(200, "Count me in for Saturday.")
        assertTrue("Welcome to the workshop" in screen().texts())
        assertTrue("3 comments" in screen().texts())

        // The composer bar is classic views, so it is driven with setText and performClick rather
        // than semantics.
        detail().requireView().findViewById<EditText>(R.id.input_edit)!!.setText("See you there")
        detail().requireView().findViewById<View>(R.id.commit_button)!!.performClick()
        // The new comment is scrolled to.
        await { "See you there" in screen().texts() }
        // A fourth comment row for post 200 means the new comment reached the server.
        assertEquals(4, rows("post_comments", "post_id", 200).size)
        await { "4 comments" in screen().texts() }
        // A successful send clears the input.
        assertEquals("", detail().requireView().findViewById<EditText>(R.id.input_edit)!!.text.toString())
    }

    /**
     * !! fails the test when the view id is not in the detail screen.
     */
    private fun tap(id: Int) = detail().requireView().findViewById<View>(id)!!.performClick()

    private fun sendComment(text: String) {
        detail().requireView().findViewById<EditText>(R.id.input_edit)!!.setText(text)
        tap(R.id.commit_button)
    }

    /** Opens the composer bar's attachments tray and picks the GIF [title] in the GIF picker. */
    private fun pickGif(title: String) {
        // The attach buttons only appear after the attachments tray is opened.
        tap(R.id.attachments_toggle)
        tap(R.id.attach_gif)
        // The picker's grid composes its tiles on layout.
        fun picker() = FullScreenContainerDialog.getInstance()!!.currentFragment!!.requireView().also(::layoutCompose).semantics()
        // The tile tag is built from the id found in the store by title, so it matches the seeded
        // GIF.
        val id = server.store().find("gifs", "title", title).get("id").asLong
        // Lookups throw until the tile is composed.
        await { runCatching { picker().nodeWithTag("gif_$id") }.isSuccess }
        picker().nodeWithTag("gif_$id").click()
        // A pick closes the full-screen dialog and leaves the attachment in the bar's context row.
        await { !FullScreenContainerDialog.isShowing() }
    }

    @Test
    fun aGifPickedInTheComposerBarGoesWithTheComment() {
        openPost(200, "Count me in for Saturday.")
        pickGif("Applause")
        // The context row shows the picked attachment's file name.
        assertEquals("applause.gif", detail().requireView().findViewById<TextView>(R.id.context_text)!!.text.toString())
        sendComment("Bravo")
        // Sending is asynchronous, so the count is waited on rather than asserted.
        await { rows("post_comments", "post_id", 200).size == 4 }
        val comment = rows("post_comments", "post_id", 200).last().asJsonObject
        // The GIF is stored with the comment as its URL.
        assertEquals("https://gifs.example/applause.gif", comment.get("gif_url").asString)
        await { screen().hasTag("comment_gif_${comment.get("id").asLong}") }
    }

    @Test
    fun aFilePickedInTheComposerBarIsUploadedWithTheComment() {
        openPost(200, "Count me in for Saturday.")
        tap(R.id.attachments_toggle)
        tap(R.id.attach_file)
        // The attach-file button starts a GET_CONTENT chooser for a result; Robolectric records
        // the intent instead of launching anything.
        val chooser = shadowOf(activity).peekNextStartedActivityForResult().intent
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.action)
        // A real file in the cache directory, so the app can read its content through the file
        // Uri.
        val file = Uri.fromFile(File(activity.cacheDir, "agenda.txt").apply { writeText("9:00 doors open") })
        // Delivers the file as if the user had picked it in the chooser.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(file))
        await { detail().requireView().findViewById<TextView>(R.id.context_text)!!.text.toString() == "agenda.txt" }
        sendComment("The agenda")
        // The posted comment shows the file's name after a paperclip; runCatching covers frames
        // where the screen is being rebuilt.
        await { runCatching { "📎 agenda.txt" in screen().texts() }.getOrDefault(false) }
        val upload = server.store().array("upload_sessions").single().asJsonObject
        // The upload session stores the file as Base64; decoded, it is the text written into the
        // file above.
        assertEquals("9:00 doors open", String(java.util.Base64.getDecoder().decode(upload.get("data").asString)))
        // The comment refers to the upload through its session id.
        assertEquals(upload.get("id").asString, rows("post_comments", "post_id", 200).last().asJsonObject.get("upload_session_id").asString)
    }

    @Test
    fun theContextCloseTakesTheAttachmentOffTheComment() {
        openPost(200, "Count me in for Saturday.")
        pickGif("Thumbs up")
        tap(R.id.context_close)
        // The close button hides the context row and drops the picked GIF.
        assertEquals(View.GONE, detail().requireView().findViewById<View>(R.id.context_layout)!!.visibility)
        sendComment("No GIF after all")
        await { rows("post_comments", "post_id", 200).size == 4 }
        // No gif_url on the new row means the attachment was not sent.
        assertFalse(rows("post_comments", "post_id", 200).last().asJsonObject.has("gif_url"))
    }

    @Test
    fun reactionsAndTheUsersEarlierReactionsComeFromTheServer() {
        openPost(200, "Is the workshop open to beginners?")
        // The post's reaction count after the tap is read back from the reaction node's texts.
        screen().nodeWithTag(PostDetailFragment.REACTION_TAG).click()
        await { "♥ 2" in screen().nodeWithTag(PostDetailFragment.REACTION_TAG).texts() }

        // Ada reacted to comment 2 before: once the screen knows it (the count shows in the colour of her post reaction), a tap takes the reaction back.
        await { "♥ 1" in screen().nodeWithTag("comment_reaction_2").texts() &&
            screen().nodeWithTag("comment_reaction_2").textColor() == screen().nodeWithTag(PostDetailFragment.REACTION_TAG).textColor() }
        // Tapping a comment reaction the user already gave removes it.
        screen().nodeWithTag("comment_reaction_2").click()
        await { "♥ 0" in screen().nodeWithTag("comment_reaction_2").texts() }
        // Reactions are stored with target_type and target_id, so no row for comment 2 means the
        // server removed the reaction, not only the screen.
        assertTrue(server.store().array("post_reactions").none {
            it.asJsonObject.get("target_type").asString == "comment" && it.asJsonObject.get("target_id").asLong == 2L
        })
    }

    @Test
    fun anArticleShowsItsHeroImageAndBody() {
        sendNavigationCommand(NavigateToFeed(20))
        // More than three cards means the article card is loaded before the list is scrolled to
        // it.
        await { feed().viewModel.uiState.value.cards.size > 3 }
        // The article is the fourth card, below the quick-post prompt.
        feed().requireView().semantics().nodeWithTag(ContextualFeedFragment.LIST_TAG)
            .config[SemanticsActions.ScrollToIndex].action!!.invoke(4)
        // The list composes only items near the viewport, so the card exists only after the
        // scroll.
        await { runCatching { feed().requireView().semantics().nodeWithTag("feed_post_203") }.isSuccess }
        feed().requireView().semantics().nodeWithTag("feed_post_203").click()
        await { runCatching { "Notes for tool library hours." in screen().texts() }.getOrDefault(false) }
        // The article's hero image is present on the detail screen.
        assertTrue(screen().hasTag(PostDetailFragment.HERO_TAG))
    }

    @Test
    fun replyingFocusesTheComposerBar() {
        openPost(200, "Count me in for Saturday.")
        screen().nodeWithTag("comment_reply_1").click()
        // Reply moves focus into the classic input of the composer bar.
        assertTrue(detail().requireView().findViewById<EditText>(R.id.input_edit)!!.hasFocus())
    }

    @Test
    fun aCommentsAuthorOpensTheirProfile() {
        openPost(200, "Count me in for Saturday.")
        // Comment 1 is Ben's (member 11).
        val author = screen().nodeWithTag("comment_1").nodeWithText("Ben Ortiz")
        // The name text has no click action of its own, so the walk up its parents finds the
        // nearest node that has one.
        generateSequence(author) { it.parent }.first { SemanticsActions.OnClick in it.config }.click()
        // The profile screen gets the author's id as its "user_id" argument.
        await { (FragmentNavigator.getCurrentFragment() as? ProfileFragment)?.requireArguments()?.getLong("user_id") == 11L }
    }

    @Test
    fun hidingAPostTakesItsCardOutOfTheFeed() {
        openPost(201, "Show your first build")
        // Hiding closes the detail screen and returns to the feed.
        moreMenu(BlacklistTypes.HIDE)
        await { FragmentNavigator.getCurrentFragment() is ContextualFeedFragment }
        await { feed().viewModel.uiState.value.cards.none { it is ActionSummaryUiModel && it.postId == 201L } }
        // The blacklist is kept on the current user as well as stored by the server.
        assertEquals(BlacklistTypes.HIDE, User.current().data.blacklistedPostsMap[201L])
        assertEquals("hide", rows("post_blacklists", "post_id", 201).single().asJsonObject.get("type").asString)
    }

    @Test
    fun theAuthorDeletesTheirPostAfterConfirming() {
        openPost(200, "Welcome to the workshop")
        screen().nodeWithTag(PostDetailFragment.MORE_TAG).click()
        // Read again on each call because the dialog's content changes after the delete tap;
        // last() takes the newest SmallDialog.
        fun dialogRoot() = MBApplication.mainActivity.supportFragmentManager.fragments.filterIsInstance<SmallDialog>().last().requireDialog().window!!.decorView.semantics()
        dialogRoot().nodeWithTag(PostDetailFragment.DELETE_TAG).click()
        await { runCatching { "Delete this post?" in dialogRoot().texts() }.getOrDefault(false) }
        // The last node in the dialog's tree whose text is "Delete" is taken as the confirm
        // button.
        val confirm = dialogRoot().all().last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Delete" } }
        generateSequence(confirm) { it.parent }.first { SemanticsActions.OnClick in it.config }.click()
        await { FragmentNavigator.getCurrentFragment() is ContextualFeedFragment }
        // The post row is gone from the store, so the post was deleted on the server.
        assertTrue(rows("posts", "id", 200).isEmpty())
        await { feed().viewModel.uiState.value.cards.none { it is ActionSummaryUiModel && it.postId == 200L } }
    }

    @Test
    fun aMutedPostStaysAndAReportedOneIsReported() {
        openPost(200, "Welcome to the workshop")
        moreMenu(BlacklistTypes.MUTE)
        // Muting keeps the detail screen open; one more frame lets any queued navigation happen
        // before the check.
        await { rows("post_blacklists", "post_id", 200).isNotEmpty() }
        activity.frame()
        assertTrue(FragmentNavigator.getCurrentFragment() is PostDetailFragment)
        assertEquals(BlacklistTypes.MUTE, User.current().data.blacklistedPostsMap[200L])

        // Reporting, unlike muting, leaves the screen and returns to the feed.
        moreMenu(BlacklistTypes.REPORT)
        await { FragmentNavigator.getCurrentFragment() is ContextualFeedFragment }
        assertEquals(1, rows("post_reports", "post_id", 200).size)
        await { feed().viewModel.uiState.value.cards.none { it is ActionSummaryUiModel && it.postId == 200L } }
        // The mute row is still stored after the report.
        assertFalse(rows("post_blacklists", "post_id", 200).isEmpty())
    }
}
