/*
 * Resumption frame for GraphQLClusterRowsSource.fetchSuggested. On resume it stores the outcome in
 * input, marks label, and calls fetchSuggested again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.syrino.android.app.graphql.GraphQLErrorBoundary
import com.syrino.android.features.memberclusters.sources.GraphQLClusterRowsSource
import com.syrino.graphql.client.MightyGraphQLClient

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GraphQLSuggestedContinuation(
    @JvmField val source: GraphQLClusterRowsSource,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    @JvmField
    var label: Int = 0

    @JvmField
    var input: Any? = null

    @JvmField
    var client: MightyGraphQLClient? = null

    @JvmField
    var errorBoundary: GraphQLErrorBoundary? = null

    @JvmField
    var result: Any? = null

    override fun invokeSuspend(outcome: Result<Any?>): Any? {
        this.input = outcome
        // OR with Int.MIN_VALUE sets only the sign bit and keeps the step number below it, so
        // label 2 becomes 0x80000002.
        label = label or Int.MIN_VALUE
        return source.fetchSuggested(null, this)
    }
}
