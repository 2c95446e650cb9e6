package com.syrino.android.app.events

import com.syrino.android.app.messages.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/** The app-wide bus that screens and models post their events on and listen to. */
class EventBus : Message.Bus<Any> {
    private val events = MutableSharedFlow<Any>(extraBufferCapacity = 64)

    override fun send(event: Any, scope: CoroutineScope) {
        scope.launch { events.emit(event) }
    }

    fun subscribe(): SharedFlow<Any> = events.asSharedFlow()
}
