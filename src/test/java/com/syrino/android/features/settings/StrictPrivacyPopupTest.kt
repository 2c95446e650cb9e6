/*
 * Tests the strict privacy popup, opened through its deep link in Robolectric against a local
 * StubServer. popup reads the current fragment of the FullScreenContainerDialog instance, and it
 * is null once no container is open. Accepting takes two steps: the button in the popup, then
 * "Accept" in the SmallDialog it opens. The tests then check the store's user_settings record,
 * User.current(), and which popup follows.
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
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.app.network.awaitMain
import com.syrino.android.contexts.MainActivity
import com.syrino.android.data.json.PrivacyVersionRequired
import com.syrino.android.data.models.User
import com.syrino.android.features.settings.fragments.MigrationAuthorizationPopup
import com.syrino.android.features.settings.fragments.StrictPrivacyPopup
import com.syrino.android.testing.all
import com.syrino.android.testing.click
import com.syrino.android.testing.semantics
import com.syrino.android.testing.startMainActivity
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import com.syrino.android.ui.dialogs.compose.SmallDialog
import com.syrino.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The privacy terms popup, opened by its link, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class StrictPrivacyPopupTest {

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

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun View.views(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).views() } } ?: emptyList())

    /**
     * Null both when no container instance exists and when it has no fragment; the tests read null
     * as closed.
     */
    private fun popup() = FullScreenContainerDialog.getInstance()?.currentFragment

    /**
     * Unlike the screen readers in the other tests, this one does not filter by isShown, so hidden
     * texts count too.
     */
    private fun popupTexts() = popup()!!.requireView().views().filterIsInstance<TextView>().map { it.text.toString() }

    private fun tap(text: String) {
        val view = popup()!!.requireView().views().filterIsInstance<TextView>().first { it.text.toString() == text }
        generateSequence<View>(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        settle()
    }

    private fun dialogTap(text: String) {
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<SmallDialog>().last()
        val node = dialog.requireDialog().window!!.decorView.semantics().all()
            .last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.click()
        settle()
    }

    private fun open() {
        DeepLinkManager.handleLink("syrino://networks/1/privacy", true) { }
        // The popup appears only after the link has been handled, so its type is awaited.
        awaitMain { popup() is StrictPrivacyPopup }
        settle()
    }

    /**
     * Fails the test with !! when no settings record matches user_id 10.
     */
    private fun settings() = server.store().find("user_settings", "user_id", 10)!!

    @Test
    fun acceptingTheStrictTermsRecordsThemAndClosesThePopup() {
        open()
        assertTrue(popupTexts().contains("Makers Guild keeps its members' data under strict privacy terms. Accept them to go on."))
        tap("Accept and continue")
        dialogTap("Accept")
        awaitMain { popup() == null }
        // The server stores "strict" as the accepted version, and the local user below no longer
        // requires one.
        assertEquals("strict", settings().get("privacy_version_accepted").asString)
        assertEquals(PrivacyVersionRequired.NONE, User.current().privacyVersionRequired)
    }

    @Test
    fun withImportedSubscriptionsWaitingAcceptingOpensTheMigrationConsent() {
        // The pending flag is set in the store before the popup opens, so accepting leads to the
        // migration consent.
        settings().addProperty("has_pending_imported_subscriptions", true)
        open()
        tap("Accept and continue")
        dialogTap("Accept")
        // The migration consent replaces the privacy popup in the same container.
        awaitMain { popup() is MigrationAuthorizationPopup }
    }
}
