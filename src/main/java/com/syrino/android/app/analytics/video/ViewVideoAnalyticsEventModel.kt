/*
 * Reports that a video was opened to play, as a view_video event about the video, named by its
 * URL.
 */
package com.syrino.android.app.analytics.video

import com.syrino.android.app.analytics.Action
import com.syrino.android.app.analytics.Analytics
import com.syrino.android.app.analytics.ObjectType
import com.syrino.android.app.analytics.json.body.EventLogBody
import com.syrino.android.data.models.VideoSource

/** A video opened to play, to report: [source] is the video. */
class ViewVideoAnalyticsEventModel(val source: VideoSource) {
    fun logEvent() {
        // A postId of 0 or below is sent as null, so no object id is logged for it.
        Analytics.logEvent(EventLogBody("view_video", Action.VIEW_VIDEO.action, ObjectType.VIDEO.type, source.url, source.postId.takeIf { it > 0 }))
    }
}
