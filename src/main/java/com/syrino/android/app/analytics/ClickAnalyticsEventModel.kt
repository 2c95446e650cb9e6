package com.syrino.android.app.analytics

import com.syrino.android.app.analytics.json.body.EventLogBody

/**
 * A tap to report: [action] names it unless [eventName] does; the object tapped is described by
 * [objectType], [objectName] and [objectId], and [spaceId] and [networkId] are where it happened.
 */
class ClickAnalyticsEventModel @JvmOverloads constructor(
    val action: ClickEvent,
    val objectId: Long? = null,
    val objectName: String? = null,
    val objectType: ObjectType? = null,
    val eventName: String? = null,
    var spaceId: Long? = null,
    val networkId: Long? = null,
) {
    /** Ties the event to the space [id] and returns it. */
    fun withSpaceId(id: Long): ClickAnalyticsEventModel = apply { spaceId = id }

    fun logEvent() {
        Analytics.logEvent(
            EventLogBody(eventName ?: action.eventName, Action.CLICK.action, objectType?.type, objectName, objectId, spaceId, networkId)
        )
    }
}
