package com.syrino.android.app.analytics.live

import com.syrino.android.app.analytics.ClickAnalyticsEventModel
import com.syrino.android.app.analytics.ClickEvent

/** A tap on a space header's preview of the live space [liveSpaceId] running in that space. */
class ClickSpaceLivestreamPreviewEventModel(val liveSpaceId: Long, val event: ClickEvent) {
    fun logEvent() = ClickAnalyticsEventModel(event, objectId = liveSpaceId).logEvent()
}
