package com.syrino.android.features.audio

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Tells voice-note players to stop because other media starts; the value says why. */
object AudioControlSignal {
    private val mutableStopSignal = MutableSharedFlow<String>(extraBufferCapacity = 8)

    val stopSignal: SharedFlow<String> = mutableStopSignal.asSharedFlow()

    fun requestStop(reason: String) {
        mutableStopSignal.tryEmit(reason)
    }
}
