package com.syrino.android.features.memberclusters.sources

import com.syrino.android.app.graphql.GraphQLErrorBoundary
import com.syrino.android.app.graphql.MightyGraphQLClientFactory
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.memberclusters.models.CohostSuggestion
import com.syrino.graphql.client.MightyGraphQLClient
import com.syrino.graphql.generated.MemberRefinementsQuery

/** What the assistant offers for searching the members, from the backend's GraphQL endpoint. */
class CohostSearchRepository(
    private val client: () -> MightyGraphQLClient = MightyGraphQLClientFactory::create,
) {

    /** The first [count] suggested searches; null when the network has none for this viewer or they could not be read. */
    suspend fun getSuggestions(count: Int): List<CohostSuggestion>? {
        val outcome = client().use { it.execute(MemberRefinementsQuery(count)) }
        val result = GraphQLErrorBoundary(MemberRefinementsQuery.OPERATION_NAME).fold(outcome) { data ->
            data.network?.memberRefinements?.let(CohostMapper::toSuggestions)
        }
        return (result as? SimpleResult.Success)?.data
    }
}
