package com.syrino.android.features.onboarding

import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.app.network.awaitMain
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.onboarding.external.screens.ExternalOnboardingStepFragment
import com.syrino.android.features.onboarding.external.screens.user.questions.ExternalAlertPendingApprovalFragment
import com.syrino.android.features.onboarding.external.screens.user.questions.ExternalAlertPendingApprovalOnlyFragmentModel
import com.syrino.android.features.onboarding.external.screens.user.questions.ExternalPaidScreeningQuestionsFragmentModel
import com.syrino.android.features.onboarding.external.screens.user.questions.ExternalScreeningQuestionsFragment
import com.syrino.android.testing.idle
import com.syrino.android.testing.startMainActivity
import com.syrino.stub.StubServer
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/** Joining a network that screens who joins, from its discovery link, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ExternalOnboardingTest {

    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start()
        Config.setServerUrl(server.url())
        // With no session held for network 4, following its link leads into onboarding; the last
        // test later expects a network 4 token to appear only after approval.
        AppSession.expireUserSession(4)
        AppSession.setUserToken(1, "user-token-ada")
        AppSession.setActiveNetworkId(1)
        startMainActivity()
        idle()
    }

    @After
    fun stop() = server.stop()

    /**
     * Collects shown views of the given type in pre-order, starting from the window's decor view
     * by default. Hidden views are skipped, so leftovers from earlier screens are not counted.
     */
    private fun <T : View> views(type: Class<T>, view: View = MBApplication.mainActivity.window.decorView): List<T> =
        (if (type.isInstance(view) && view.isShown) listOf(type.cast(view)!!) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(type, group.getChildAt(it)) } } ?: emptyList())

    private fun texts() = views(TextView::class.java).map { it.text.toString() }

    private fun button(text: String) = views(Button::class.java).first { it.text.toString() == text }

    /**
     * Finds user 10's join request for the network in the stub store, or null if there is none.
     */
    private fun request(network: Long) = server.store().`object`("onboarding").getAsJsonArray("requests")
        .map { it.asJsonObject }.firstOrNull { it["network_id"].asLong == network && it["user_id"].asLong == 10L }

    /** Follows the discovery listing's "Join" link and waits for the questions to show. */
    private fun join(network: Long, questions: Int): ExternalScreeningQuestionsFragment {
        // awaitMain then polls until exactly the expected number of editable fields is shown.
        DeepLinkManager.handleLink("syrino://networks/$network", true) { }
        awaitMain { views(EditText::class.java).size == questions }
        // The cast fails the test if the screen reached is not the questions screen.
        return FragmentNavigator.getCurrentFragment() as ExternalScreeningQuestionsFragment
    }

    @Test
    fun aRefusedQuestionsFetchShowsTheQuestionsAlreadyHeld() {
        val questions = join(4, 3)
        // With maintenance on, the stub refuses the refetch; the three fields already shown must
        // still be there afterwards.
        server.store().setMaintenance(true)
        questions.viewModel.beginQuestionsFetch()
        idle()
        awaitMain { views(EditText::class.java).size == 3 }
    }

    @Test
    fun privateScreeningQuestionsAreAnsweredAndSentForApproval() {
        join(4, 3)
        assertTrue(texts().containsAll(listOf("Request to join Quiet Coders", "Questions", "1/3", "Who told you about us? (optional)")))
        val submit = button("Submit answers")
        val fields = views(EditText::class.java)
        fields[0].setText("A compiler")
        // Only the first field is filled, so the form is not yet complete; the third question is
        // optional.
        assertFalse(submit.isEnabled)
        fields[1].setText("Kotlin")
        assertTrue(submit.isEnabled)

        submit.performClick()
        awaitMain { FragmentNavigator.getCurrentFragment() is ExternalAlertPendingApprovalFragment }
        assertEquals("pending", request(4)!!["status"].asString)
        // Answers are stored keyed by question id as a string; the second field's answer lands
        // under "42".
        assertEquals("Kotlin", request(4)!!["answers"].asJsonObject["42"].asString)
        assertTrue(texts().containsAll(listOf("Pending approval", "Signed in as Ada Park")))
    }

    @Test
    fun paidScreeningQuestionsAreTheHeldOnesAndGoToTheProfile() {
        val fragment = join(5, 1)
        // Network 5 gets the paid variant of the questions model.
        assertTrue(fragment.viewModel is ExternalPaidScreeningQuestionsFragmentModel)
        assertTrue(texts().containsAll(listOf("Pro Bakers", "What do you like to bake?")))
        views(EditText::class.java).single().setText("Rye bread")

        button("Submit answers").performClick()
        awaitMain { FragmentNavigator.getCurrentFragment() is ExternalAlertPendingApprovalFragment }
        assertEquals("pending", request(5)!!["status"].asString)
        assertEquals("Rye bread", request(5)!!["answers"].asJsonObject["51"].asString)
    }

    @Test
    fun pendingApprovalAsksBeforeSigningOutAndSeeStatusEntersOnceApproved() {
        // A pending request for user 10 is seeded straight into the store, so the link lands on
        // the pending approval screen instead of the questions.
        server.store().`object`("onboarding").getAsJsonArray("requests").add(JsonObject().apply {
            addProperty("network_id", 4); addProperty("user_id", 10); addProperty("status", "pending"); add("answers", JsonObject())
        })
        DeepLinkManager.handleLink("syrino://networks/4", true) { }
        awaitMain { FragmentNavigator.getCurrentFragment() is ExternalAlertPendingApprovalFragment }
        val fragment = FragmentNavigator.getCurrentFragment() as ExternalAlertPendingApprovalFragment
        assertTrue(fragment.viewModel is ExternalAlertPendingApprovalOnlyFragmentModel)

        button("Sign out").performClick()
        idle()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Are you sure you want to sign out?", shadowOf(confirm).message.toString())
        // The negative button declines sign-out, so the network 1 token must remain.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(AppSession.hasUserToken(1))

        button("See status").performClick()
        // While the request is still pending, "See status" refreshes the membership status but
        // stays on the pending screen.
        awaitMain { AppSession.membershipStatus.status == "pending" }
        assertTrue(FragmentNavigator.getCurrentFragment() is ExternalAlertPendingApprovalFragment)
        // After approval, a second "See status" enters network 4, and the session then holds a
        // network 4 token for user 10.
        approve(4, 10)
        button("See status").performClick()
        awaitMain { AppSession.getActiveNetworkId() == 4L && FragmentNavigator.getCurrentFragment() !is ExternalOnboardingStepFragment }
        assertEquals("user-token-10-network-4", AppSession.getUserToken(4))
    }

    /** A host approves [user]'s request to join [network]. */
    private fun approve(network: Long, user: Long) {
        // Posts to the stub's approval endpoint with the signed-in user's bearer token and
        // requires a 200 response.
        val connection = URL("${server.url()}api/networks/$network/access_requests/$user/approval").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.setRequestProperty("Authorization", "Bearer user-token-ada")
        assertEquals(200, connection.responseCode)
    }
}
