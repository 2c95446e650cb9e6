/*
 * Turns a GraphQL NetworkResult into a SimpleResult that holds either transformed data or a
 * CommandError, and fires routing and telemetry callbacks for some outcomes. fold passes through
 * foldWithErrors, which handles full and partial success and hands failures to classifyFailure.
 * The operation name prefixes every log line and is captured by the default telemetry reporters.
 * The default routing callbacks post their flows through AppUtil.runOnUiThread, so the error value
 * returns before any recovery screen starts.
 */
package com.syrino.android.app.graphql

import com.apollographql.apollo.api.Operation
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.constants.ErrorCode
import com.syrino.android.data.result.SimpleResult
import com.syrino.graphql.error.GraphQLError
import com.syrino.graphql.error.NetworkError
import com.syrino.graphql.error.NetworkResult
import timber.log.Timber

/**
 * Converts a [NetworkResult] into a [SimpleResult]:
 *
 *  - [NetworkResult.Success] — the transformed data.
 *  - [NetworkResult.PartialSuccess] — the data that arrived is still used;
 *    the errors are logged and reported.
 *  - [NetworkResult.Failure] — classified by [NetworkError]: unauthorized
 *    routes to session expiry, forbidden routes to membership/access
 *    resolution, a 503 routes to maintenance mode, and anything else
 *    becomes a generic error.
 *
 * The routing and reporting are injected as callbacks.
 */
class GraphQLErrorBoundary(
    private val operation: String,
    private val onUnauthorized: () -> Unit = ::beginGraphQLSessionExpiry,
    private val onMaintenance: () -> Unit = ::beginGraphQLMaintenance,
    private val onMembershipError: () -> Unit = ::beginGraphQLErrorResolution,
    private val reportPartialErrors: (List<GraphQLError>) -> Unit = { errors -> GraphQLTelemetry.recordPartialErrors(operation, errors.map { it.message }) },
    private val reportOperationErrors: (List<GraphQLError>) -> Unit = { errors -> GraphQLTelemetry.recordOperationErrors(operation, errors.map { it.message }) },
) {

    // Drops the error list, so a partial success reaches the caller as a plain Success that cannot
    // be told apart from a full one.
    fun <D : Operation.Data, T> fold(
        outcome: NetworkResult<D>,
        transform: (D) -> T,
    ): SimpleResult<T, CommandError> = foldWithErrors(outcome) { data, _ -> transform(data) }

    /** Like [fold], but also hands the partial-success errors (empty on success) to [transform]. */
    fun <D : Operation.Data, T> foldWithErrors(
        outcome: NetworkResult<D>,
        transform: (D, List<GraphQLError>) -> T,
    ): SimpleResult<T, CommandError> {
        return when (outcome) {
            is NetworkResult.Success ->
                SimpleResult.Success(transform(outcome.data, emptyList()))
            is NetworkResult.PartialSuccess -> {
                Timber.w("$operation partial success, using the data that arrived: ${outcome.errors}")
                // The errors are reported before transform runs, so a transform that throws still
                // leaves them recorded.
                reportPartialErrors(outcome.errors)
                // For example, a response whose data arrived with two errors gives
                // Success(transform(data, thoseTwo)), while a full success gives
                // Success(transform(data, emptyList())).
                SimpleResult.Success(transform(outcome.data, outcome.errors))
            }
            is NetworkResult.Failure -> SimpleResult.Failure(classifyFailure(outcome.error))
        }
    }

    // Each branch logs, runs its side effect first and then returns the error, so callbacks fire
    // even if the caller ignores the result.
    private fun classifyFailure(error: NetworkError): CommandError = when (error) {
        is NetworkError.Unauthorized -> {
            Timber.w("$operation unauthorized, routing to session expiry")
            onUnauthorized()
            // Only this branch tags the error with AUTHENTICATION_FAIL, so callers can single out
            // session expiry.
            CommandError.genericError(ErrorCode.AUTHENTICATION_FAIL)
        }
        is NetworkError.Forbidden -> {
            Timber.w("$operation forbidden, routing to membership/access resolution")
            onMembershipError()
            CommandError.genericError()
        }
        is NetworkError.GraphQLErrors -> {
            Timber.w("$operation returned errors and no data: ${error.errors.map { it.message }}")
            reportOperationErrors(error.errors)
            CommandError.genericError()
        }
        is NetworkError.NetworkUnavailable -> CommandError.networkError()
        is NetworkError.ServerError -> {
            // Only an exact 503 starts maintenance; a 500 or 502 takes the other branch. Both
            // branches return retrofitError, so the side effect is the only difference.
            if (error.statusCode == 503) {
                Timber.w("$operation 503, routing to maintenance mode")
                onMaintenance()
                CommandError.retrofitError()
            } else {
                Timber.w("$operation server error (HTTP ${error.statusCode}): ${error.message}")
                CommandError.retrofitError()
            }
        }
        else -> {
            // Catches any NetworkError subtype not matched above.
            Timber.w("$operation fetch failed: $error")
            CommandError.genericError()
        }
    }
}
