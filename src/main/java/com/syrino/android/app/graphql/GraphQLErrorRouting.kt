package com.syrino.android.app.graphql

import com.syrino.android.app.managers.AppUtil

/**
 * Routes GraphQL failure classes to their recovery flows, always on the
 * main thread.
 */
public fun beginGraphQLErrorResolution() {
    // Callers may be on any thread. Posting keeps each recovery flow on the UI thread.
    AppUtil.runOnUiThread(::beginErrorResolutionFlow)
}

public fun beginGraphQLSessionExpiry() {
    AppUtil.runOnUiThread(::beginSessionExpiryFlow)
}

public fun beginGraphQLMaintenance() {
    AppUtil.runOnUiThread(::beginMaintenanceFlow)
}
