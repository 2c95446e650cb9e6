package com.syrino.android.app.analytics.legacy

import timber.log.Timber

/** The app's older screen analytics; there is no analytics SDK here, so screens are only logged. */
object LegacyAnalytics {

    /** Reports that the screen called [name] was shown. */
    @JvmStatic
    fun sendGAScreen(name: String) {
        Timber.d("Screen: %s", name)
    }
}
