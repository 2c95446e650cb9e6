/*
 * Tests resetting two-factor authentication in Robolectric against a local StubServer.
 * openResetDialog goes from the settings root through the Account row and the Two-factor row, then
 * taps the reset text on the Compose screen, which leaves a SmallDialog open. Each test then taps
 * "Reset" inside that dialog's window and checks the server store, AppSession, the open dialogs
 * and the screen's loading flag. tapRow works on classic views through click listeners, while
 * tapText works on Compose semantics nodes, and both idle the looper afterwards.
 */
package com.syrino.android.features.settings

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToSettings
import com.syrino.android.app.network.awaitMain
import com.syrino.android.contexts.MainActivity
import com.syrino.android.features.settings.fragments.MFASettingsFragment
import com.syrino.android.features.settings.fragments.SettingsRootFragment
import com.syrino.android.testing.all
import com.syrino.android.testing.click
import com.syrino.android.testing.semantics
import com.syrino.android.testing.startMainActivity
import com.syrino.android.ui.dialogs.compose.SmallDialog
import com.syrino.android.utils.sendNavigationCommand
import com.syrino.stub.StubServer
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Two-factor authentication settings, from the account settings' row, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MFASettingsTest {

    private lateinit var server: StubServer
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        server = StubServer.start()
        Config.setServerUrl(server.url())
        AppSession.setActiveNetworkId(1)
        AppSession.setUserToken(1, "user-token-ada")
        activity = startMainActivity()
    }

    @After
    fun stop() = server.stop()

    /**
     * Advances Robolectric's clock by two seconds and runs every main-looper task that falls due,
     * delayed ones included.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * Lists the view itself and then its descendants, in pre-order.
     */
    private fun View.views(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).views() } } ?: emptyList())

    private fun tapRow(text: String) {
        // Throws NoSuchElementException when no TextView shows exactly this text.
        val view = FragmentNavigator.getCurrentFragment()!!.requireView().views().filterIsInstance<TextView>().first { it.text.toString() == text }
        // The climb runs from the TextView up to the first ancestor with a click listener, because
        // a row may put its listener on a container rather than on the label.
        generateSequence<View>(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        settle()
    }

    private fun View.tapText(text: String) {
        // When several nodes show the text, the last one in the order all() returns is taken.
        val node = semantics().all().last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        // The climb runs up the semantics parents to the first node that offers an OnClick action.
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.click()
        settle()
    }

    /**
     * Only SmallDialog fragments still attached to the activity are returned, and callers take
     * last() as the newest.
     */
    private fun dialogs() = activity.supportFragmentManager.fragments.filterIsInstance<SmallDialog>()

    private fun openResetDialog(): MFASettingsFragment {
        sendNavigationCommand(NavigateToSettings())
        // The root fragment must be current before the rows can be found.
        awaitMain { FragmentNavigator.getCurrentFragment() is SettingsRootFragment }
        settle()
        tapRow("Account")
        tapRow("Two-factor authentication")
        // The cast fails the test if the row opened some other screen.
        val screen = FragmentNavigator.getCurrentFragment() as MFASettingsFragment
        screen.requireView().tapText("Reset two-factor authentication")
        return screen
    }

    @Test
    fun resetRemovesTheAuthenticatorThenSignsOut() {
        openResetDialog()
        // The dialog's content lives in its own window, not under the fragment's view, so the
        // search starts at that window's decor view.
        dialogs().last().requireDialog().window!!.decorView.tapText("Reset")
        awaitMain { server.store().find("sessions", "token", "user-token-ada") == null }
        assertNull(server.store().find("mfa_authenticators", "user_id", 10))
        // The app forgets the token and the dialog closes once the server's answer arrives.
        awaitMain { settle(); !AppSession.hasUserToken(1) && dialogs().isEmpty() }
    }

    @Test
    fun refusedResetKeepsTheSessionAndTheDialogAndClearsTheLoading() {
        val screen = openResetDialog()
        // The authenticator record is removed from the store before the reset is confirmed, and
        // the test expects the reset to be refused.
        server.store().array("mfa_authenticators").remove(server.store().find("mfa_authenticators", "user_id", 10))
        dialogs().last().requireDialog().window!!.decorView.tapText("Reset")
        // This waits for the view model to clear its loading flag, which is the sign that the
        // answer has been handled.
        awaitMain { !screen.viewModel.isLoading.value }
        settle()
        assertTrue(AppSession.hasUserToken(1))
        assertTrue(dialogs().isNotEmpty())
    }
}
