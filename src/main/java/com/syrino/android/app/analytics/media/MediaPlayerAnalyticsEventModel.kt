package com.syrino.android.app.analytics.media

import com.syrino.android.app.analytics.Analytics
import com.syrino.android.app.analytics.json.body.EventLogBody

/** A media player event to report: [event] of the media that [context] describes. */
class MediaPlayerAnalyticsEventModel(val context: MediaAnalyticsContext, val event: MediaPlayerEvent) {

    fun logEvent() {
        Analytics.logEvent(EventLogBody(event.name.lowercase(), "media_player", "media", null, context.mediaId, context.spaceId, context.networkId))
    }
}
