package com.syrino.android.app.graphql

import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumActionType
import com.datadog.android.rum.RumErrorSource

/** GraphQL-transport telemetry, reported to Datadog RUM. */
public object GraphQLTelemetry {

    /** Reports a list of GraphQL error messages as a RUM network error. */
    private fun reportRumErrors(message: String, errors: List<String>) {
        // Adds one RUM error per call with source NETWORK and no throwable. For example, two
        // messages give error_count 2 plus the message list.
        GlobalRum.get().addError(
            message,
            RumErrorSource.NETWORK,
            null,
            mapOf(
                "transport" to "graphql",
                "error_count" to errors.size,
                "errors" to errors,
            ),
        )
    }

    /** A completed feed fetch, recorded as a RUM custom action. */
    public fun recordFeedFetch(
        transport: String,
        screen: String,
        durationMs: Long,
        success: Boolean,
    ) {
        // Recorded as a custom action, not an error, so failed fetches also appear here with
        // success false.
        GlobalRum.get().addUserAction(
            RumActionType.CUSTOM,
            "feed.fetch",
            mapOf(
                "transport" to transport,
                "screen" to screen,
                "duration_ms" to durationMs,
                "success" to success,
            ),
        )
    }

    /** Partial-success feed errors. */
    public fun recordFeedPartialErrors(errorMessages: List<String>) {
        // Reported as "feed.fetch.partial_errors".
        recordPartialErrors("feed.fetch", errorMessages)
    }

    /** Errors delivered alongside usable data. */
    public fun recordPartialErrors(operation: String, errorMessages: List<String>) {
        // The ".partial_errors" suffix keeps these apart from data-less ".errors" reports for the
        // same operation.
        reportRumErrors("$operation.partial_errors", errorMessages)
    }

    /** Operation-level GraphQL errors that came without data. */
    public fun recordOperationErrors(operation: String, errorMessages: List<String>) {
        reportRumErrors("$operation.errors", errorMessages)
    }
}
