/*
 * Tests the settings screens in Robolectric against a local StubServer, reaching each one the way
 * a user would: from the settings root, by a deep link, or by showing a popup. The setup sets
 * network 1, a user token and an empty paid set, then starts MainActivity. The teardown resets
 * billing and the night mode, since both outlive a test. tap works on classic views through click
 * listeners, dialogTap works on Compose semantics inside the newest SmallDialog window, and both
 * idle the looper for two seconds. Tests that wait on the server usually wait on the store first
 * and then on the screen, because the store changes before the app gets its answer.
 */
package com.syrino.android.features.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.syrino.android.app.managers.App
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToSettings
import com.syrino.android.app.network.awaitMain
import com.syrino.android.app.theme.AppContrastMode
import com.syrino.android.contexts.MainActivity
import com.syrino.android.features.payments.BillingStatus
import com.syrino.android.features.settings.fragments.MigrationAuthorizationPopup
import com.syrino.android.features.settings.fragments.SettingsAccountFragment
import com.syrino.android.features.settings.fragments.SettingsRootFragment
import com.syrino.android.features.settings.fragments.SettingsStreaksFragment
import com.syrino.android.features.settings.fragments.SpaceManagementFragment
import com.syrino.android.testing.all
import com.syrino.android.testing.nodeWithText
import com.syrino.android.testing.texts
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.features.migration.screens.SentVerifyEmailPopup
import com.syrino.android.testing.click
import com.syrino.android.testing.semantics
import com.syrino.android.testing.startMainActivity
import com.syrino.android.ui.dialogs.compose.SmallDialog
import com.syrino.android.utils.sendNavigationCommand
import com.syrino.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The settings screens, opened the way the app opens them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private lateinit var server: StubServer
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        server = StubServer.start()
        Config.setServerUrl(server.url())
        AppSession.setActiveNetworkId(1)
        AppSession.setUserToken(1, "user-token-ada")
        // The paid set is emptied here too, so the test does not depend on an earlier test's
        // teardown.
        BillingStatus.setPaidForTest(emptySet())
        activity = startMainActivity()
    }

    @After
    fun stop() {
        server.stop()
        BillingStatus.setPaidForTest(emptySet())
        // AppCompatDelegate's default night mode is process-wide, so restoring follow-system keeps
        // a mode set during a test from carrying over.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * This member extension on View is separate from the imported all that the code calls on
     * semantics() results.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * Throws through !! when the navigator has no current fragment.
     */
    private fun screen(): View = FragmentNavigator.getCurrentFragment()!!.requireView()

    private fun texts() = screen().all().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /** Taps the row or button that shows [text] on the current screen, then waits for the server. */
    private fun tap(text: String) {
        val view = screen().all().filterIsInstance<TextView>().first { it.text.toString() == text }
        // The climb goes to the first ancestor with a click listener, since a row may listen on
        // its container.
        generateSequence<View>(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        settle()
    }

    private fun dialogTap(text: String) {
        // Settling first lets a dialog that the previous tap asked for get attached before it is
        // looked up.
        settle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<SmallDialog>().last()
        // Only the dialog's own window is searched, so a button that repeats a row's label, such
        // as "Sign out", is found there and not on the screen behind it.
        val node = dialog.requireDialog().window!!.decorView.semantics().all()
            .last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        generateSequence(node) { it.parent }
            .first { SemanticsActions.OnClick in it.config }.click()
        settle()
    }

    /**
     * Returns null when no record in the collection matches.
     */
    private fun stored(collection: String, key: String, value: Any) = server.store().find(collection, key, value)

    private fun openSettings() {
        sendNavigationCommand(NavigateToSettings())
        awaitMain { FragmentNavigator.getCurrentFragment() is SettingsRootFragment }
        settle()
    }

    /**
     * Robolectric's getter removes the intent it returns. The result is that intent's data URI, or
     * its action when there is no URI, or null when no activity was started.
     */
    private fun lastBrowsed(): String? = shadowOf(activity.application).nextStartedActivity?.let { it.data?.toString() ?: it.action }

    @Test
    fun menuShowsTheRowsTheUserAndNetworkQualifyForAndOpensSubScreens() {
        openSettings()
        val rows = texts()
        // These rows depend on the user and the network set up in the store.
        assertTrue(rows.containsAll(listOf("Account", "Edit profile", "Private responses", "Streaks", "Notifications", "Appearance", "Chat", "Makers Guild", "Invite", "Switch networks", "Sign out")))
        // Unpaid: the billing stand-in answers no purchases, so there is no plans row.
        assertFalse("Plans and access" in rows)
        tap("Account")
        assertTrue(FragmentNavigator.getCurrentFragment() is SettingsAccountFragment)
    }

    @Test
    fun menuInviteSharesTheNetworkLinkAndSignOutEndsTheSessionOnConfirm() {
        openSettings()
        tap("Invite")
        // Invite starts a chooser rather than a share target directly.
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        tap("Sign out")
        dialogTap("Sign out")
        awaitMain { stored("sessions", "token", "user-token-ada") == null }
        // The app forgets the token once the server's answer arrives.
        awaitMain { !AppSession.hasUserToken(1) }
    }

    @Test
    fun accountRowsFollowTheUserAndOpenTheirPages() {
        openSettings()
        tap("Account")
        val rows = texts()
        assertTrue(rows.containsAll(listOf("Change email", "Billing information", "Two-factor authentication", "Web3 wallets", "Deactivate my account", "Permanently delete account")))
        assertFalse("Manage Zoom" in rows)
        assertFalse("Contact support" in rows)
        // Earlier started activities are cleared, so lastBrowsed reads the one that Change email
        // starts.
        shadowOf(activity.application).clearNextStartedActivities()
        tap("Change email")
        assertEquals("${server.url()}networks/1/account/email/change", lastBrowsed())
    }

    @Test
    fun appearanceSavesGifAutoplayOnTheServerAndAppliesTheContrastMode() {
        openSettings()
        tap("Appearance")
        tap("Autoplay GIFs")
        awaitMain { !stored("user_settings", "user_id", 10)!!.get("gif_autoplay").asBoolean }
        tap("Dark mode")
        // The contrast mode is checked right after the tap, with no wait on the server.
        assertEquals(AppContrastMode.DARK, App.getAppContrastMode())
    }

    /**
     * single() throws unless the screen holds exactly one CompoundButton.
     */
    private fun streakSwitch() = screen().all().filterIsInstance<CompoundButton>().single()

    @Test
    fun streakCalendarSwitchSavesAndShowsTheServersAnswer() {
        openSettings()
        tap("Streaks")
        assertTrue(FragmentNavigator.getCurrentFragment() is SettingsStreaksFragment)
        tap("Public streak calendar")
        awaitMain { stored("user_settings", "user_id", 10)!!.get("streak_calendar_public").asBoolean }
        // The switch takes taps again once the server's answer arrives, after the store has changed.
        awaitMain { settle(); streakSwitch().isEnabled }
        assertTrue(streakSwitch().isChecked)
        // Turning it off again must show off, not on.
        tap("Public streak calendar")
        awaitMain { !stored("user_settings", "user_id", 10)!!.get("streak_calendar_public").asBoolean }
        awaitMain { settle(); streakSwitch().isEnabled }
        assertFalse(streakSwitch().isChecked)
    }

    @Test
    fun refusedStreakCalendarChangeShowsTheStoredValueAndTheSwitchStaysUsable() {
        openSettings()
        tap("Streaks")
        // Network 1's streaks_enabled is turned off before the tap, and the test then expects the
        // stored value to stay false and the switch to show off.
        stored("network_settings", "network_id", 1)!!.addProperty("streaks_enabled", false)
        tap("Public streak calendar")
        awaitMain { streakSwitch().isEnabled }
        settle()
        // The switch shows the stored value, not the value that was tapped.
        assertFalse(streakSwitch().isChecked)
        assertFalse(stored("user_settings", "user_id", 10)!!.get("streak_calendar_public").asBoolean)
    }

    private fun openSpace(name: String) {
        openSettings()
        tap("Notifications")
        // The space rows load from the server, so the name is awaited before the tap.
        awaitMain { name in texts() }
        tap(name)
        awaitMain { FragmentNavigator.getCurrentFragment() is SpaceManagementFragment }
        settle()
    }

    /**
     * Takes the first record with this space_id among the notification settings filtered by
     * user_id 10. It returns null when there is no record, so a value that was never saved can be
     * told apart from false.
     */
    private fun notificationSetting(spaceId: Long) =
        server.store().filter("space_notification_settings", "user_id", 10).map { it.asJsonObject }
            .firstOrNull { it.get("space_id").asLong == spaceId }?.get("receive_notifications")?.asBoolean

    @Test
    fun spaceNotificationSwitchSavesOnTheServer() {
        openSpace("Woodshop")
        val switch = screen().all().filterIsInstance<CompoundButton>().single()
        // The same switch view is read again after the tap, so the check expects the screen to
        // update it rather than replace it.
        assertFalse(switch.isChecked)
        tap("Notifications from Woodshop")
        awaitMain { notificationSetting(200) == true }
        settle()
        assertTrue(switch.isChecked)
    }

    @Test
    fun refusedSpaceNotificationChangeShowsTheOldState() {
        openSpace("Woodshop")
        // The user left the space meanwhile: the server refuses the change.
        server.store().find("members", "id", 10)!!.getAsJsonArray("space_ids").remove(1)
        tap("Notifications from Woodshop")
        // The refusal comes back from the server after the tap showed the new state.
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        awaitMain { settle(); !screen().all().filterIsInstance<CompoundButton>().single().isChecked }
        // This passes when the setting is either missing or false; only a stored true fails it.
        assertNull(notificationSetting(200).takeIf { it == true })
    }

    private fun joinedSpaces() = server.store().find("members", "id", 10)!!.getAsJsonArray("space_ids").map { it.asLong }

    @Test
    fun leavingASpaceAsksFirstAndOnlyConfirmLeaves() {
        openSpace("General")
        tap("Leave General")
        dialogTap("Cancel")
        // Cancel leaves space 1 in the member's joined list.
        assertTrue(1L in joinedSpaces())
        tap("Leave General")
        dialogTap("Leave")
        awaitMain { 1L !in joinedSpaces() }
    }

    @Test
    fun paidSpaceOffersPlanManagementInsteadOfLeaving() {
        // This is set before openSpace, so the space screen reads it when it builds; the teardown
        // empties it.
        BillingStatus.setPaidForTest(setOf(200L))
        openSpace("Woodshop")
        assertTrue("Manage plans and access" in texts())
        assertFalse("Leave Woodshop" in texts())
    }

    private fun importStatus() = stored("imported_subscriptions", "user_id", 10)!!

    @Test
    fun migrationConfirmNeedsTheBoxAndThenSendsTheVerificationEmailThatCanBeSentAgain() {
        // The deep link opens the migration screen directly, without going through the settings
        // root.
        DeepLinkManager.handleLink("syrino://networks/1/migration", true) { }
        settle()
        tap("Confirm and send email")
        // The count stands at 1 after tapping confirm with the box unchecked, and it must reach 2
        // only after the box is ticked.
        assertEquals(1, importStatus().get("verification_emails_sent").asInt)
        tap("I agree to transfer my subscriptions and their data.")
        tap("Confirm and send email")
        awaitMain { importStatus().get("verification_emails_sent").asInt == 2 && FragmentNavigator.getCurrentFragment() is SentVerifyEmailPopup }
        // Confirming writes no status on the import record; declining is what writes one.
        assertFalse(importStatus().has("status"))
        settle()
        val sent = screen().semantics()
        assertTrue(sent.texts().any { it.startsWith("We sent an email to ada@") })
        // The climb goes up from the resend text to the first node with an OnClick action.
        generateSequence(sent.nodeWithText("Resend email")) { it.parent }.first { SemanticsActions.OnClick in it.config }.click()
        awaitMain { importStatus().get("verification_emails_sent").asInt == 3 }
    }

    @Test
    fun migrationDeclineCancelsTheImportAndCloses() {
        openSettings()
        // The popup is shown on top of the settings root, so closing it should leave the root as
        // the current fragment.
        MigrationAuthorizationPopup.create().show()
        settle()
        tap("Decline transfer")
        awaitMain { importStatus().has("status") }
        assertEquals("cancelled", importStatus().get("status").asString)
        assertTrue(FragmentNavigator.getCurrentFragment() is SettingsRootFragment)
    }
}
