package com.syrino.android.app.managers

import com.syrino.android.contexts.MBApplication

/** The app's run state. */
object App {
    /** True once the main screen runs; false while the app still boots. */
    @JvmStatic
    fun isNormalState(): Boolean =
        runCatching { !MBApplication.mainActivity.isDestroyed }.getOrDefault(false)
}
