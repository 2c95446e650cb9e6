/*
 * Checks SmallDialog's popup behaviour on a real activity: its texts, its action list, recreation
 * of the activity, and whether a tap outside or a back press closes it. Each test first touches
 * startedActivity so that the activity exists before any dialog is shown. shown() then advances
 * the looper past the animations and returns the single SmallDialog added. Clicks go through the
 * dialog window's own semantics tree. They either walk up from a text to its clickable ancestor or
 * use the "Popup Outside" tag.
 */
package com.syrino.android.ui.dialogs.compose

import android.os.Looper
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.features.welcomechecklist.views.dialogs.showWelcomeChecklistCompleteDialog
import com.syrino.android.testing.click
import com.syrino.android.testing.nodeWithText
import com.syrino.android.testing.recreateMainActivity
import com.syrino.android.testing.semantics
import com.syrino.android.testing.startMainActivity
import com.syrino.android.testing.texts
import com.syrino.android.testing.all
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SmallDialogTest {

    /** Runs the main looper long enough for the popup's animations to finish. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * The dialog has its own window, so its nodes are not in the activity's tree.
     */
    private fun SmallDialog.root() = requireDialog().window!!.decorView.semantics()

    /** Clicks the clickable element that holds text. */
    private fun SmallDialog.clickText(text: String) = generateSequence(root().nodeWithText(text)) { it.parent }
        .first { SemanticsActions.OnClick in it.config }.click()

    /**
     * Targets the node tagged "Popup Outside", which stands for the area around the popup.
     */
    private fun SmallDialog.tapOutside() = root().all()
        .first { it.config.getOrNull(SemanticsProperties.TestTag) == "Popup Outside" }.click()

    /**
     * Settles first so that the show transaction and its animation have run. single() fails if no
     * SmallDialog or more than one is added.
     */
    private fun shown(): SmallDialog {
        settle()
        return startedActivity.supportFragmentManager.fragments.filterIsInstance<SmallDialog>().single()
    }

    /**
     * Lazy, and JUnit makes a new instance per test, so each test starts its own activity on first
     * access.
     */
    private val startedActivity by lazy { startMainActivity() }

    @Test
    fun welcomeChecklistDialogShowsItsTextsAndItsActionClosesIt() {
        startedActivity
        var dismissed = 0
        // The helper under test shows the dialog; onDismiss counts how often it is called.
        showWelcomeChecklistCompleteDialog { dismissed++ }
        val dialog = shown()
        val texts = dialog.root().texts()
        assertTrue(texts.containsAll(listOf(
            "Welcome checklist complete", "You finished every step of the welcome checklist.", "KEEP GOING")))

        // A second tap before the popup has gone closes nothing more.
        val keepGoing = generateSequence(dialog.root().nodeWithText("KEEP GOING")) { it.parent }
            .first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!
        // The click action is invoked twice in a row, before any settling, as a double tap would
        // be.
        keepGoing()
        keepGoing()
        settle()
        assertFalse(dialog.isAdded)
        // Despite two invocations, the dismiss callback runs only once.
        assertEquals(1, dismissed)
    }

    @Test
    fun choosingAnActionClosesTheDialogAndRunsIt() {
        startedActivity
        val chosen = mutableListOf<String>()
        var dismissed = 0
        // The trailing lambda supplies the dialog's content, here a list of two titled actions.
        SmallDialog(onDismiss = { dismissed++ }) {
            ActionList(listOf(ActionWithTitle("Copy") { chosen += "copy" }, ActionWithTitle("Share") { chosen += "share" }))
        }.show()
        val dialog = shown()
        dialog.clickText("Share")
        settle()
        // Only the chosen action ran, then the dialog closed and called onDismiss once.
        assertEquals(listOf("share"), chosen)
        assertFalse(dialog.isAdded)
        assertEquals(1, dismissed)
    }

    @Test
    fun aDialogShownWhenTheActivityIsRecreatedCloses() {
        startedActivity
        SmallDialog { Title(com.syrino.android.app.models.strings.MNString.fromString("Turn")) }.show()
        shown()
        val recreated = recreateMainActivity()
        settle()
        // After recreation, the new activity's fragment manager is expected to hold no
        // SmallDialog.
        assertTrue(recreated.supportFragmentManager.fragments.none { it is SmallDialog })
    }

    @Test
    fun aTapOutsideClosesOnlyACancelableDialog() {
        startedActivity
        // Not cancelable: neither the tap outside nor the back press below may close it.
        SmallDialog(isCancelable = false) { Title(com.syrino.android.app.models.strings.MNString.fromString("Stay")) }.show()
        val kept = shown()
        kept.tapOutside()
        settle()
        assertTrue(kept.isAdded)
        kept.requireDialog().onBackPressed()
        settle()
        assertTrue(kept.isAdded)

        // Removes the kept dialog, so that shown() below finds only the new one.
        kept.dismissWithoutCallback()
        settle()
        var dismissed = 0
        SmallDialog(onDismiss = { dismissed++ }) { Title(com.syrino.android.app.models.strings.MNString.fromString("Go")) }.show()
        val closed = shown()
        closed.tapOutside()
        settle()
        assertFalse(closed.isAdded)
        // The cancelable dialog closes on an outside tap and reports its dismissal once.
        assertEquals(1, dismissed)
    }
}
