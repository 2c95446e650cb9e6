package com.syrino.android.features.media.video.telemetry

import android.content.Context
import com.syrino.android.contexts.MBApplication

/**
 * Remembers, across launches, the playback session that was running when the app last stopped, so an
 * interrupted playback is reported at the next launch; once that report is accepted it is disarmed.
 */
object PlaybackSentinel {

    private const val PREFS = "playback_sentinel"
    private const val KEY_SESSION = "armed_session_id"

    private val prefs
        get() = MBApplication.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Disarms the sentinel when the session it holds is [sessionId]; a newer session stays armed. */
    fun disarmIfOwned(sessionId: String?) {
        if (sessionId != null && prefs.getString(KEY_SESSION, null) == sessionId) prefs.edit().remove(KEY_SESSION).apply()
    }
}
