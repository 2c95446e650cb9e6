/*
 * Supplies the monitor for RUM debugging, returning the global monitor as is when it implements
 * AdvancedRumMonitor.
 */
package unnamed

import com.datadog.android.core.internal.utils.internalLogger
import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.internal.monitor.AdvancedRumMonitor
import com.datadog.android.rum.internal.monitor.NoOpAdvancedRumMonitor
import com.datadog.android.v2.api.InternalLogger
import java.util.Locale

// Falls back to a no-op monitor when the global RUM monitor has no debugging support
object RumDebugMonitorProvider : () -> AdvancedRumMonitor {
    override fun invoke(): AdvancedRumMonitor {
        val monitor = GlobalRum.get()
        if (monitor is AdvancedRumMonitor) {
            return monitor
        }
        // The warning goes to the user target, with the interface name formatted under a fixed US
        // locale. Each such call builds a new no-op monitor.
        internalLogger.log(
            InternalLogger.Level.WARN,
            InternalLogger.Target.USER,
            String.format(
                Locale.US,
                "Cannot enable RUM debugging, because global RUM monitor doesn't implement %s",
                AdvancedRumMonitor::class.qualifiedName
            )
        )

        return NoOpAdvancedRumMonitor()
    }
}
