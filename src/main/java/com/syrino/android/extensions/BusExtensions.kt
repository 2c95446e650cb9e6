package com.syrino.android.extensions

import com.syrino.android.app.events.EventBus
import com.syrino.android.app.navigation.NavigationBus
import com.syrino.android.contexts.MBApplication

val navigationBus: NavigationBus
    get() = MBApplication.navigationBus

// live: the app's event bus, for screens that listen to it
val eventBus: EventBus
    get() = MBApplication.eventBus
