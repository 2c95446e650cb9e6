package com.syrino.android.features.invite

import android.content.Intent
import com.syrino.android.features.invite.screens.sendSMS
import com.syrino.android.testing.startMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The SMS invite a tapped contact gets. */
@RunWith(RobolectricTestRunner::class)
class SendSmsTest {

    @Test
    fun anInviteOpensAnSmsToTheContactWithTheText() {
        val activity = startMainActivity()

        activity.sendSMS("+1 415 555 0100", "Join us: https://makers.example/r/ada")

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertEquals("smsto", intent.data!!.scheme)
        assertEquals("+1 415 555 0100", intent.data!!.schemeSpecificPart)
        assertEquals("Join us: https://makers.example/r/ada", intent.getStringExtra("sms_body"))
    }
}
