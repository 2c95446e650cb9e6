/*
 * Tests the plan screen of a bought bundle in Robolectric against a local StubServer. The setup
 * marks 200 as paid in BillingStatus before the activity starts, and the teardown empties that set
 * again. openBundle goes from the settings root through "Plans and access" and the bundle's row to
 * SettingsPlanFragment. The tests then change, refuse or renew a plan and check both the shown
 * texts and the store's purchased_bundles records 500 and 501.
 */
package com.syrino.android.features.settings

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToSettings
import com.syrino.android.app.network.awaitMain
import com.syrino.android.features.payments.BillingStatus
import com.syrino.android.features.settings.fragments.SettingsPlanFragment
import com.syrino.android.features.settings.fragments.SettingsPlanToggleFragment
import com.syrino.android.features.settings.fragments.SettingsRootFragment
import com.syrino.android.testing.startMainActivity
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
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/** A bought bundle's plan, from the settings' "Plans and access", against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SettingsPlanTest {

    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start()
        Config.setServerUrl(server.url())
        AppSession.setActiveNetworkId(1)
        AppSession.setUserToken(1, "user-token-ada")
        // The billing stand-in answers unpaid; the plans row shows only for a user who paid.
        BillingStatus.setPaidForTest(setOf(200L))
        startMainActivity()
    }

    @After
    fun stop() {
        server.stop()
        // BillingStatus holds static state that outlives the test, so it is emptied here to start
        // the next test unpaid.
        BillingStatus.setPaidForTest(emptySet())
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun View.views(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).views() } } ?: emptyList())

    /**
     * isShown checks the whole ancestor chain, so texts inside a hidden parent are left out.
     */
    private fun texts() = FragmentNavigator.getCurrentFragment()!!.requireView().views().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    private fun tap(text: String) {
        val view = FragmentNavigator.getCurrentFragment()!!.requireView().views().filterIsInstance<TextView>().first { it.text.toString() == text }
        generateSequence<View>(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        settle()
    }

    /**
     * Fails the test with !! when the store has no bundle with this id.
     */
    private fun bundle(id: Long) = server.store().find("purchased_bundles", "id", id)!!

    private fun openBundle(name: String) {
        sendNavigationCommand(NavigateToSettings())
        awaitMain { FragmentNavigator.getCurrentFragment() is SettingsRootFragment }
        settle()
        tap("Plans and access")
        // The bundle rows arrive only after the server's answer, so this waits for the name before
        // tapping it.
        awaitMain { name in texts() }
        tap(name)
        awaitMain { FragmentNavigator.getCurrentFragment() is SettingsPlanFragment }
        settle()
    }

    @Test
    fun switchingPlanChangesItOnTheServerAndTheBundleShowsTheNewPlan() {
        openBundle("Makers Guild Pro")
        // The backslash keeps the dollar sign literal instead of starting a Kotlin string
        // template.
        assertTrue("Yearly · \$99 / year" in texts())
        tap("Change plan")
        assertTrue(FragmentNavigator.getCurrentFragment() is SettingsPlanToggleFragment)
        tap("Switch to this plan")
        awaitMain { FragmentNavigator.getCurrentFragment() is SettingsPlanFragment }
        // The store's plan_id moves from 401, which the refusal test shows as the starting value,
        // to 402.
        assertEquals(402L, bundle(500).get("plan_id").asLong)
        // The screen updates later than the store, so the new plan text is awaited separately.
        awaitMain { "Monthly · \$10 / month" in texts() }
    }

    @Test
    fun aRefusedSwitchShowsTheErrorThenGoesBackWithThePlanUnchanged() {
        openBundle("Makers Guild Pro")
        tap("Change plan")
        // The entry at index 1 of the bundle's plans array is removed after the toggle screen
        // opens and before the switch is made, and the server then answers that the plan is no
        // longer offered.
        bundle(500).getAsJsonArray("plans").remove(1)
        tap("Switch to this plan")
        awaitMain { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("This plan is no longer offered.", shadowOf(dialog).message.toString())
        // Clicking the positive button dismisses the alert, and the screen then goes back to the
        // plan fragment.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        assertTrue(FragmentNavigator.getCurrentFragment() is SettingsPlanFragment)
        assertEquals(401L, bundle(500).get("plan_id").asLong)
    }

    @Test
    fun aCanceledBundleIsResubscribedAndOffersNoOtherPlan() {
        openBundle("Woodshop membership")
        tap("Resubscribe")
        // The store's canceled flag must turn false before the screen is checked.
        awaitMain { !bundle(501).get("canceled").asBoolean }
        // The screen changes once the server's answer arrives, after the store has changed.
        awaitMain { settle(); "Resubscribe" !in texts() }
        // A renewed bundle offers no "Change plan" row.
        assertFalse("Change plan" in texts())
    }
}
