// Stand-in for com.datadog.android.rum.RumMonitor of the Datadog Android SDK 1.x
// (com.datadoghq:dd-sdk-android), which Maven Central does not serve. Only the members the app calls.
package com.datadog.android.rum

/** Receives the app's real-user-monitoring events. */
interface RumMonitor {

    fun addUserAction(type: RumActionType, name: String, attributes: Map<String, Any?>)

    fun addError(message: String, source: RumErrorSource, throwable: Throwable?, attributes: Map<String, Any?>)
}
