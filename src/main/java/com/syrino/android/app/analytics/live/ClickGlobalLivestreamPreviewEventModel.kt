package com.syrino.android.app.analytics.live

import com.syrino.android.app.analytics.ClickAnalyticsEventModel
import com.syrino.android.app.analytics.ClickEvent

/** A tap on the app-wide "live now" preview of the live space [liveSpaceId]. */
class ClickGlobalLivestreamPreviewEventModel(val liveSpaceId: Long, val event: ClickEvent) {
    fun logEvent() = ClickAnalyticsEventModel(event, objectId = liveSpaceId).logEvent()
}
