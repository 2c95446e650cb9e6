/*
 * An event that carries only a space id, naming the space it concerns.
 */
package com.syrino.android.features.course.data

import com.syrino.android.app.events.Event

data class TocProgressResetEvent(
    val spaceId: Long
): Event
