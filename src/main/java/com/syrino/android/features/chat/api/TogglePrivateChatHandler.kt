package com.syrino.android.features.chat.api

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.contexts.MBApplication
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/** Tells screens that private chat was turned on or off. Only the members settings use so far. */
class TogglePrivateChatHandler {

    /** Sent on the app's event bus when private chat is turned on or off. */
    class Event(val enabled: Boolean)

    /** Runs [onToggle] for each [Event] on the event bus while [fragment] lives. */
    fun subscribeToEvent(fragment: Fragment, onToggle: MNAction) {
        fragment.lifecycleScope.launch {
            MBApplication.eventBus.subscribe().filterIsInstance<Event>().collect { onToggle.run() }
        }
    }
}
