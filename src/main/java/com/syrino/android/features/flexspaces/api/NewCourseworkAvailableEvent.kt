package com.syrino.android.features.flexspaces.api

import com.syrino.android.app.events.Event

/** New coursework was published in the course of space [spaceId]. */
data class NewCourseworkAvailableEvent(val spaceId: Long) : Event
