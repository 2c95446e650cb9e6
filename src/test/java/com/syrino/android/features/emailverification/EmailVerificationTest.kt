/*
 * Drives an email change end to end under Robolectric against StubServer. A deep link opens
 * EmailUpdateFragment. A malformed address gets an alert and the screen stays put, while a valid
 * one leads to EmailVerificationFragment. The test then reads the real code from the stub's store,
 * and typing it changes the member's email. The server URL and session must be set before
 * startMainActivity so that the app starts signed in. stop idles the main looper before stopping
 * the server so queued work still reaches a live server.
 */
package com.syrino.android.features.emailverification

import android.app.AlertDialog
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.app.network.awaitMain
import com.syrino.android.features.emailverification.screens.EmailUpdateFragment
import com.syrino.android.features.emailverification.screens.EmailVerificationFragment
import com.syrino.android.testing.all
import com.syrino.android.testing.click
import com.syrino.android.testing.semantics
import com.syrino.android.testing.startMainActivity
import com.syrino.android.testing.texts
import com.syrino.android.testing.typeText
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

/** Changing the signed-in member's email from its link: the address, then the code sent to it. */
@RunWith(RobolectricTestRunner::class)
class EmailVerificationTest {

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
        // Runs one second of fake main-thread time so pending callbacks finish before the server
        // is torn down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
    }

    /**
     * Each screen here has a single editable field: the first node that accepts SetText.
     */
    private fun Fragment.field() = requireView().semantics().all().first { SemanticsActions.SetText in it.config }

    /**
     * Finds the first node whose text matches while ignoring case, then walks up its parents to
     * the nearest clickable node, because a label sits inside its button. Throws if either search
     * finds nothing.
     */
    private fun Fragment.clickText(text: String) =
        generateSequence(requireView().semantics().all().first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.equals(text, ignoreCase = true) } }) { it.parent }
            .first { SemanticsActions.OnClick in it.config }.click()

    @Test
    fun theEmailChangesOnceTheCodeSentToTheNewAddressIsTyped() {
        DeepLinkManager.handleLink("syrino://networks/1/email", true) {}
        // The link is handled asynchronously, so the test waits on the main thread until the
        // update screen is on top.
        awaitMain { FragmentNavigator.getCurrentFragment() is EmailUpdateFragment }
        val update = FragmentNavigator.getCurrentFragment() as EmailUpdateFragment

        // Not an address: the server refuses it and no code screen opens.
        update.field().typeText("ada at home")
        update.clickText("Send code")
        // The refusal arrives as an alert dialog; pressing its positive button dismisses it.
        awaitMain { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // An identity check: the same update screen instance is still current, so no navigation
        // happened.
        assertTrue(FragmentNavigator.getCurrentFragment() === update)

        update.field().typeText("ada@new.example")
        update.clickText("Send code")
        awaitMain { FragmentNavigator.getCurrentFragment() is EmailVerificationFragment }
        val verification = FragmentNavigator.getCurrentFragment() as EmailVerificationFragment
        // Lets the new screen compose before its texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("We sent a code to ada@new.example." in verification.requireView().semantics().texts())

        // A wrong code shows the server's answer under the field.
        verification.field().typeText("abc")
        // Verify is clicked with a code the server does not accept.
        verification.clickText("Verify")
        awaitMain { "That code is not the one we sent." in verification.requireView().semantics().texts() }

        // The store is shared with the server's threads, so it is read under its own lock. Member
        // 10 is the member whose email is checked below.
        val code = synchronized(server.store()) { server.store().find("email_verifications", "user_id", 10).get("code").asString }
        verification.field().typeText(code)
        verification.clickText("Verify")
        // Leaving the verification screen marks the accepted code.
        awaitMain { FragmentNavigator.getCurrentFragment() !is EmailVerificationFragment }
        synchronized(server.store()) {
            // The stored email has changed on the server, not only on screen.
            assertEquals("ada@new.example", server.store().find("members", "id", 10).get("email").asString)
        }
    }
}
