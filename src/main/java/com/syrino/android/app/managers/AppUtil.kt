package com.syrino.android.app.managers

import android.os.Handler
import android.os.Looper

/** App-wide helpers for threads, the keyboard, the browser and other activities. */
object AppUtil {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Runs the action now when called on the main thread, else posts it there. */
    @JvmStatic
    fun runOnUiThread(action: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) action.run() else mainHandler.post(action)
    }
}
