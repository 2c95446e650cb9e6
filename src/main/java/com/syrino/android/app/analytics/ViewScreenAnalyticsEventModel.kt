package com.syrino.android.app.analytics

import com.syrino.android.app.analytics.json.body.EventLogBody

/** A screen shown, to report: [event] names it, [objectType] and [objectName] say what it shows. */
class ViewScreenAnalyticsEventModel @JvmOverloads constructor(
    val event: ViewScreenEvent,
    val objectType: ObjectType? = null,
    val objectName: String? = null,
    val objectId: Long? = null,
    val spaceId: Long? = null,
) {
    fun logEvent() {
        Analytics.logEvent(EventLogBody(event.eventName, Action.VIEW_SCREEN.action, objectType?.type, objectName, objectId, spaceId))
    }
}
