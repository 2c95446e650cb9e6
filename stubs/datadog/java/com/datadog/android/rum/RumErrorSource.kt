// Stand-in for com.datadog.android.rum.RumErrorSource of the Datadog Android SDK 1.x
// (com.datadoghq:dd-sdk-android), which Maven Central does not serve. Only the values the app uses.
package com.datadog.android.rum

enum class RumErrorSource {
    NETWORK,
    LOGGER,
}
