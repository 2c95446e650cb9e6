/*
 * Drives profile screens under Robolectric against a StubServer, signed in on network 1 before the
 * activity starts. Helpers read the Compose semantics tree of the current fragment, or of its
 * dialog's window for dialog fragments. awaitShown polls the main looper until a fragment of the
 * wanted type shows a given text. clickText clicks the nearest clickable ancestor of a text. Tests
 * type into SetText nodes, click through screens, and then read the stub store under its monitor
 * to check what was saved.
 */
package com.syrino.android.features.profile

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToProfile
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.app.network.awaitMain
import com.syrino.android.features.aboutmegenerator.screens.AboutMeSuggestionFragment
import com.syrino.android.features.badges.dialogs.BadgeDetailPopup
import com.syrino.android.features.customfields.screens.CustomFieldsDrilldownFragment
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.models.UserState
import com.syrino.android.features.profile.screens.ProfileEditFragment
import com.syrino.android.features.profile.screens.ProfileFragment
import com.syrino.android.features.profile.screens.preview.ProfilePreviewDialog
import com.syrino.android.testing.all
import com.syrino.android.testing.click
import com.syrino.android.testing.semantics
import com.syrino.android.testing.startMainActivity
import com.syrino.android.testing.texts
import com.syrino.android.testing.typeText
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Members' profiles from the running app: the preview from a members list, the profile, a badge, editing one's own. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start()
        Config.setServerUrl(server.url())
        AppSession.setActiveNetworkId(1)
        AppSession.setUserToken(1, "user-token-ada")
        startMainActivity()
    }

    @After
    fun stop() {
        // Running the main looper for a second before stopping the stub lets queued work finish
        // while the server still answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
    }

    /**
     * A dialog fragment's content lives in its dialog's window rather than in requireView, so that
     * window's decor view is read instead.
     */
    private fun Fragment.root(): SemanticsNode =
        ((this as? DialogFragment)?.requireDialog()?.window?.decorView ?: requireView()).semantics()

    /** Waits until the current screen is a [T] showing [text], drawing it so lists lay out. */
    private inline fun <reified T : Fragment> awaitShown(text: String): T {
        awaitMain {
            // Each poll advances the main looper by 50 ms so posted work and recompositions run
            // between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val fragment = FragmentNavigator.getCurrentFragment() as? T
            val view = (fragment as? DialogFragment)?.dialog?.window?.decorView ?: fragment?.view
            // The view is null until the fragment is created; the draw into a 320 by 640 bitmap is
            // then skipped.
            view?.rootView?.draw(Canvas(Bitmap.createBitmap(320, 640, Bitmap.Config.ARGB_8888)))
            // The text match ignores case.
            fragment != null && view != null && fragment.root().texts().any { it.equals(text, ignoreCase = true) }
        }
        return FragmentNavigator.getCurrentFragment() as T
    }

    /**
     * Takes the first node whose text matches ignoring case and climbs to the first ancestor with
     * a click action. It throws if either is missing, which fails the test.
     */
    private fun Fragment.clickText(text: String) =
        generateSequence(root().all().first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.equals(text, ignoreCase = true) } }) { it.parent }
            .first { SemanticsActions.OnClick in it.config }.click()

    /** Opens Chloe's preview from the members list of space 1. */
    private fun openPreview(): ProfilePreviewDialog {
        // The link opens the members list of space 1.
        DeepLinkManager.handleLink("syrino://spaces/1/members", true) {}
        FragmentNavigator.getCurrentFragment()!!.let { list ->
            awaitMain { list.view?.let { it.rootView.draw(Canvas(Bitmap.createBitmap(320, 640, Bitmap.Config.ARGB_8888))); "Chloe Nguyen" in list.root().texts() } == true }
            // The member's name is only present once the list has been drawn, hence the draw
            // inside the poll.
            list.clickText("Chloe Nguyen")
        }
        // The preview counts as shown once the member's introduction text appears.
        return awaitShown<ProfilePreviewDialog>("Electronics tinkerer; I teach the soldering course.")
    }

    @Test
    fun aMemberInTheListOpensTheirPreviewThenTheirProfileAndABadge() {
        val preview = openPreview()
        preview.clickText("View profile")

        val profile = awaitShown<ProfileFragment>("Mentor")
        assertTrue(profile.root().texts().containsAll(listOf("Chloe Nguyen", "Founding member")))
        profile.clickText("Mentor")
        val badge = awaitShown<BadgeDetailPopup>("Helps newcomers through the courses")
        assertTrue("1 members hold this badge" in badge.root().texts())
    }

    @Test
    fun thePreviewsCloseClosesItsDialog() {
        val preview = openPreview()
        val dialog = preview.requireDialog()
        // Tapping Close must both hide the dialog and remove the fragment, as the poll below
        // requires.
        preview.clickText("Close")
        awaitMain {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            !dialog.isShowing && !preview.isAdded
        }
    }

    @Test
    fun ownProfileIsEditedWithAnIntroductionWrittenFromAnswers() {
        // Profile 10 is treated as the signed-in user's own profile, as the "Your profile" text
        // checks.
        sendNavigationCommand(NavigateToProfile(10))
        val profile = awaitShown<ProfileFragment>("Edit profile")
        assertTrue("Your profile" in profile.root().texts())
        profile.clickText("Edit profile")

        val editor = awaitShown<ProfileEditFragment>("Write it for me")
        editor.clickText("Write it for me")
        val suggestion = awaitShown<AboutMeSuggestionFragment>("What do you like to make?")
        // Nodes with a SetText action are the text inputs; the suggestion form has two of them.
        val fields = suggestion.root().all().filter { SemanticsActions.SetText in it.config }
        assertEquals(2, fields.size)
        // Nothing answered: the server refuses and the questions stay.
        suggestion.clickText("Write it")
        // With both answers empty the stub refuses, and an error alert appears.
        awaitMain { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val error = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("We couldn't write your introduction. Please try again.", shadowOf(error).message.toString())
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Dismissing the error leaves the same suggestion screen, with its questions still in
        // place.
        assertTrue(FragmentNavigator.getCurrentFragment() === suggestion)
        fields[0].typeText("tables and chairs")
        fields[1].typeText("how to carve spoons")
        suggestion.clickText("Write it")

        // The introduction is a greeting followed by each answer capitalised as its own sentence.
        // For example, "tables and chairs" becomes "Tables and chairs.".
        val written = "Hi, I'm Ada. Tables and chairs. How to carve spoons."
        val back = awaitShown<ProfileEditFragment>(written)
        back.clickText("Save")
        awaitShown<ProfileFragment>(written)
        // Store reads hold the store's monitor, so they do not interleave with other code that
        // synchronizes on it.
        synchronized(server.store()) {
            val stored = server.store().find("profiles", "user_id", 10)
            assertEquals(written, stored.get("introduction").asString)
            assertTrue(server.store().find("about_me_interactions", "user_id", 10).get("used").asBoolean)
        }
    }

    @Test
    fun customFieldAnswersAreSavedOnlyInTheirFormat() {
        sendNavigationCommand(NavigateToProfile(10))
        val profile = awaitShown<ProfileFragment>("Edit profile")
        assertTrue(profile.root().texts().containsAll(listOf("Favourite craft", "Furniture", "Birthday", "03-14")))
        profile.clickText("Edit profile")

        val editor = awaitShown<ProfileEditFragment>("Years making")
        // Location, about me, then the network's four fields in their order.
        val years = editor.root().all().filter { SemanticsActions.SetText in it.config }[5]
        years.typeText("a dozen")
        // A non-numeric value shows the field's format message, and Save then keeps the editor
        // open.
        assertTrue("Years making: a number" in editor.root().texts())
        editor.clickText("Save")
        assertTrue(FragmentNavigator.getCurrentFragment() === editor)

        years.typeText("12")
        editor.clickText("Save")
        awaitShown<ProfileFragment>("12")
        synchronized(server.store()) {
            // The saved answer sits in custom_field_answers under the field id "4".
            assertEquals("12", server.store().find("profiles", "user_id", 10).getAsJsonObject("custom_field_answers").get("4").asString)
        }
    }

    @Test
    fun aTextFieldsAnswerIsPickedFromTheAnswersOthersGave() {
        sendNavigationCommand(NavigateToProfile(10))
        awaitShown<ProfileFragment>("Edit profile").clickText("Edit profile")
        awaitShown<ProfileEditFragment>("Choose from answers to Favourite craft").clickText("Choose from answers to Favourite craft")

        // "Furniture" and "furniture" are one answer, given twice.
        val drilldown = awaitShown<CustomFieldsDrilldownFragment>("Electronics")
        // Drops everything before the first "Furniture", then takes answer and count pairs.
        // "Furniture" counts 2 because case variants merge into one answer.
        assertEquals(listOf("Furniture", "2", "Electronics", "1"), drilldown.root().texts().drop(drilldown.root().texts().indexOf("Furniture")).take(4))
        drilldown.root().all().first { SemanticsActions.SetText in it.config }.typeText("elec")
        drilldown.clickText("Search")
        // After the search for "elec" only Electronics remains.
        awaitMain { "Furniture" !in drilldown.root().texts() && "Electronics" in drilldown.root().texts() }
        drilldown.clickText("Electronics")

        val editor = awaitShown<ProfileEditFragment>("Electronics")
        editor.clickText("Save")
        awaitShown<ProfileFragment>("Electronics")
        synchronized(server.store()) {
            assertEquals("Electronics", server.store().find("profiles", "user_id", 10).getAsJsonObject("custom_field_answers").get("1").asString)
        }
    }

    @Test
    fun aProfileWithoutLocationOpensTheEditorAtTheLocation() {
        // An empty location on the member record makes the profile offer "Add your location".
        synchronized(server.store()) { server.store().find("members", "id", 10).addProperty("location", "") }
        sendNavigationCommand(NavigateToProfile(10))
        awaitShown<ProfileFragment>("Add your location").clickText("Add your location")

        val editor = awaitShown<ProfileEditFragment>("Location")
        // The editor scrolls to the location, then has no target left.
        awaitMain { (editor.viewModel.userState as? UserState.Success)?.scrollTargetState?.target == ProfileEditScrollTarget.None }
        // Index 0 is the location input.
        editor.root().all().filter { SemanticsActions.SetText in it.config }[0].typeText("Berkeley, CA")
        editor.clickText("Save")
        val profile = awaitShown<ProfileFragment>("Berkeley, CA")
        assertTrue("Add your location" !in profile.root().texts())
    }
}
