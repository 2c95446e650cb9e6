package com.syrino.android.app.callbacks

import android.os.Handler
import android.os.Looper

/**
 * Lets an action run at most once per [intervalMs]: a run locks the debouncer, and calls that
 * arrive while it is locked are dropped. The lock is released [intervalMs] after the run.
 */
class MNDebouncer(private val intervalMs: Long = DEFAULT_INTERVAL_MS) {
    var isLocked = false

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /** An action that runs [action] now unless the debouncer is locked. */
    fun debouncedAction(action: () -> Unit): MNAction = MNAction {
        if (isLocked) return@MNAction
        isLocked = true
        handler.postDelayed({ isLocked = false }, intervalMs)
        action()
    }

    /** Releases the lock: the next call runs. */
    fun unlock() {
        isLocked = false
    }

    companion object {
        const val DEFAULT_INTERVAL_MS = 500L
    }
}
