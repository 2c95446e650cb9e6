package com.syrino.android.app.time

import java.time.ZoneId
import java.time.ZonedDateTime

/** The app's clock. */
object TimeWizard {
    /** Now, in the device's time zone. */
    @JvmStatic
    fun getLocalDateTime(): ZonedDateTime = ZonedDateTime.now(ZoneId.systemDefault())
}
