/*
 * Passes navigation commands through a shared flow: send emits each one in a coroutine, and
 * subscribe hands out the read-only view.
 */
package com.syrino.android.app.navigation

import com.syrino.android.app.navigation.commands.NavigationCommand
import com.syrino.android.contexts.MBApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/** Carries navigation commands from any screen to MainActivity, which runs them. */
class NavigationBus {
    /**
     * With no subscriber an emitted command is dropped; up to 16 can wait for slow subscribers
     * before emit suspends.
     */
    private val commands = MutableSharedFlow<NavigationCommand>(extraBufferCapacity = 16)

    /**
     * The emit is launched, so send never waits on a full buffer.
     */
    fun send(command: NavigationCommand, scope: CoroutineScope = MBApplication.scope) {
        scope.launch { commands.emit(command) }
    }

    fun subscribe(): SharedFlow<NavigationCommand> = commands.asSharedFlow()
}
