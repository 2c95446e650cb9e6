/*
 * Tests how SentVerifyEmailModel resends verification emails, reading the count of sends from the
 * StubServer's store rather than from the model. The first test overlaps two calls and checks the
 * busy flag; the second puts the server into maintenance to make a send fail, then checks that a
 * later call still goes through.
 */
package com.syrino.android.features.migration

import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.network.awaitMain
import com.syrino.android.features.migration.viewmodels.SentVerifyEmailModel
import com.syrino.android.testing.idle
import com.syrino.android.testing.startMainActivity
import com.syrino.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Resending the verification email of imported subscriptions. */
@RunWith(RobolectricTestRunner::class)
class SentVerifyEmailModelTest {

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
    fun stop() = server.stop()

    /**
     * The counter lives in the imported_subscriptions row whose user_id is 10.
     */
    private fun emailsSent() =
        server.store().find("imported_subscriptions", "user_id", 10).get("verification_emails_sent").asInt

    @Test
    fun resendingSendsOneEmailAtATime() {
        val model = SentVerifyEmailModel.Factory("ada@makersguild.example").create(SentVerifyEmailModel::class.java)

        // The second call is made while the first is still sending; once the model is idle, both
        // are counted.
        model.sendVerificationEmail()
        model.sendVerificationEmail()
        assertTrue(model.isSendingEmail)
        awaitMain { !model.isSendingEmail }
        idle()

        assertEquals(2, emailsSent())
        model.sendVerificationEmail()
        awaitMain { !model.isSendingEmail }
        assertEquals(3, emailsSent())
    }

    @Test
    fun aFailedSendLetsTheUserTryAgain() {
        server.store().setMaintenance(true)
        val model = SentVerifyEmailModel("ada@makersguild.example")

        // The busy flag clears after the failed send, so the next call after maintenance ends is
        // accepted.
        model.sendVerificationEmail()
        awaitMain { !model.isSendingEmail }
        server.store().setMaintenance(false)
        model.sendVerificationEmail()
        awaitMain { !model.isSendingEmail }

        assertEquals(2, emailsSent())
    }
}
