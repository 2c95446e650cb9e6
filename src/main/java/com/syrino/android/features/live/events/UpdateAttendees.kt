package com.syrino.android.features.live.events

/** The attendees of a live space changed (joined, left, invited): participant lists show them again. */
object UpdateAttendees
