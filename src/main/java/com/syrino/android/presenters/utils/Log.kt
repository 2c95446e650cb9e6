package com.syrino.android.presenters.utils

import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumErrorSource

/** Log lines for the server side: sent to the app's monitoring (RUM) as errors, each under a [Label]. */
object Log {

    /** What a line is about. */
    enum class Label {
        PER_CHARACTER_TEXT_LAYOUT,
        UNEXPECTED_LIVESTREAM_LOG_RESPONSE,
    }

    @JvmStatic
    fun toServer(label: Label, message: String) {
        GlobalRum.get().addError(message, RumErrorSource.LOGGER, null, mapOf("label" to label.name))
    }
}
