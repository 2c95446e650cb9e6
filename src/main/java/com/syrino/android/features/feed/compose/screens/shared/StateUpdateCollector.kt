package com.syrino.android.features.feed.compose.screens.shared

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

/** Writes each value it collects into [state], a mutable state of that value's type. */
class StateUpdateCollector(private val state: State<*>) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        (state as MutableState<Any?>).value = value
    }
}
