package com.syrino.android.app.analytics

import java.io.Serializable

/** Where something happens in the app, for the analytics of what it opens: the screen's name. */
data class AnalyticsContext(val screenName: String = "") : Serializable
