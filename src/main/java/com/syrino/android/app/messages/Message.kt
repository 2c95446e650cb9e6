package com.syrino.android.app.messages

import kotlinx.coroutines.CoroutineScope

/** Messages passed between parts of the app. */
interface Message {

    /** Delivers the messages sent on it to whoever listens. */
    interface Bus<in T> {
        fun send(event: T, scope: CoroutineScope)
    }
}
