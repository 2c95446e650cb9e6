package com.syrino.android.app.events

/** Something that happened, posted on the app's EventBus for screens to react to. */
interface Event
