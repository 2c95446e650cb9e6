package com.syrino.android.features.welcomechecklist.api

import com.syrino.android.app.events.Event

/** Sent on the app's event bus each time the welcome checklist's completed count changes. */
object WelcomeChecklistProgressUpdatedEvent : Event
