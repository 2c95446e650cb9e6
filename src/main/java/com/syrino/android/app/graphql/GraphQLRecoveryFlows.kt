package com.syrino.android.app.graphql

import com.syrino.android.app.managers.AppSession
import com.syrino.android.contexts.MBApplication

/**
 * The recovery flows that a failed request starts. Each one is posted on the app's event bus, where
 * the screen that is showing takes the user through it.
 */
enum class RecoveryFlow {
    /** The server no longer accepts the user's token: the user must sign in again. */
    SESSION_EXPIRY,
    /** The server is down for maintenance: the app waits until it is back. */
    MAINTENANCE,
    /** The user's membership does not grant access: it must be resolved (join, renew, approval). */
    ERROR_RESOLUTION,
}

/** Ends the user's session on the active network, whose token the server refused. */
fun beginSessionExpiryFlow() {
    AppSession.expireUserSession(AppSession.getActiveNetworkId())
    MBApplication.eventBus.send(RecoveryFlow.SESSION_EXPIRY, MBApplication.scope)
}

fun beginMaintenanceFlow() {
    MBApplication.eventBus.send(RecoveryFlow.MAINTENANCE, MBApplication.scope)
}

fun beginErrorResolutionFlow() {
    MBApplication.eventBus.send(RecoveryFlow.ERROR_RESOLUTION, MBApplication.scope)
}
