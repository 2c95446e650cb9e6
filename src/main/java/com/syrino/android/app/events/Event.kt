package com.syrino.android.app.events

/** Something that happened in the app, sent on the app's event bus to whoever listens. */
interface Event
