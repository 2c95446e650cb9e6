// Stand-in for com.datadog.android.rum.GlobalRum of the Datadog Android SDK 1.x
// (com.datadoghq:dd-sdk-android), which Maven Central does not serve. Only the members the app calls.
package com.datadog.android.rum

import java.util.concurrent.atomic.AtomicReference

/** Holds the app's RUM monitor; a monitor that drops everything until one is registered. */
object GlobalRum {

    private val monitor = AtomicReference<RumMonitor?>(null)

    /** Registers [monitor] unless one is registered already; true when it was registered. */
    @JvmStatic
    fun registerIfAbsent(monitor: RumMonitor): Boolean = this.monitor.compareAndSet(null, monitor)

    @JvmStatic
    fun get(): RumMonitor = monitor.get() ?: NoOpRumMonitor

    private object NoOpRumMonitor : RumMonitor {
        override fun addUserAction(type: RumActionType, name: String, attributes: Map<String, Any?>) = Unit
        override fun addError(message: String, source: RumErrorSource, throwable: Throwable?, attributes: Map<String, Any?>) = Unit
    }
}
