package com.syrino.android.app.analytics.media

import com.syrino.android.app.analytics.Action
import com.syrino.android.app.analytics.Analytics
import com.syrino.android.app.analytics.ObjectType
import com.syrino.android.app.analytics.json.body.EventLogBody

/** A media player event to report: [event] of the media that [context] describes. */
class MediaPlayerAnalyticsEventModel(val context: MediaAnalyticsContext, val event: MediaPlayerEvent) {

    fun logEvent() {
        Analytics.logEvent(EventLogBody(event.name.lowercase(), Action.MEDIA_PLAYER.action, ObjectType.MEDIA.type, null, context.mediaId, context.spaceId, context.networkId))
    }
}
