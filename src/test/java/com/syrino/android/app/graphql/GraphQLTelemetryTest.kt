/*
 * Installs a recording RumMonitor as the global monitor. Checks that GraphQLTelemetry turns feed
 * partial errors into a RUM error with network source, and a feed fetch into a custom RUM action,
 * each with exactly the attributes listed.
 */
package com.syrino.android.app.graphql

import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumActionType
import com.datadog.android.rum.RumErrorSource
import com.datadog.android.rum.RumMonitor
import org.junit.Assert.assertEquals
import org.junit.Test

class GraphQLTelemetryTest {

    /**
     * Records each call as a list, so one equality check covers order, kind, name and attributes.
     * addError stores the source before the message to line up with addUserAction's type-then-name
     * order.
     */
    private object Recorder : RumMonitor {
        val events = mutableListOf<List<Any?>>()

        override fun addUserAction(type: RumActionType, name: String, attributes: Map<String, Any?>) {
            events += listOf(type, name, attributes)
        }

        override fun addError(message: String, source: RumErrorSource, throwable: Throwable?, attributes: Map<String, Any?>) {
            events += listOf(source, message, attributes)
        }
    }

    @Test
    fun errorsAndFeedFetchesReachRum() {
        // registerIfAbsent keeps any monitor already registered in the process, so the assertions
        // hold only if none was set before.
        GlobalRum.registerIfAbsent(Recorder)

        GraphQLTelemetry.recordFeedPartialErrors(listOf("a", "b"))
        GraphQLTelemetry.recordFeedFetch("graphql", "home", 120, false)

        assertEquals(
            listOf(
                listOf(RumErrorSource.NETWORK, "feed.fetch.partial_errors",
                       mapOf("transport" to "graphql", "error_count" to 2, "errors" to listOf("a", "b"))),
                listOf(RumActionType.CUSTOM, "feed.fetch",
                       mapOf("transport" to "graphql", "screen" to "home", "duration_ms" to 120L, "success" to false)),
            ),
            Recorder.events,
        )
    }
}
