package com.syrino.android.app.analytics

import com.syrino.android.app.analytics.json.body.EventLogBody
import com.syrino.android.app.network.Command
import com.syrino.android.app.network.CommandExecutor
import timber.log.Timber

/** Sends the app's analytics events to the backend's event log; a failed send is only logged. */
object Analytics {

    @JvmStatic
    fun logEvent(body: EventLogBody) {
        Command<Unit>().send(
            null,
            CommandExecutor.commandService.logEvent(body).map { },
            { Timber.d("Event logged: %s", body.eventName) },
            { error -> Timber.w("Event %s not logged: %s", body.eventName, error) },
        )
    }
}
