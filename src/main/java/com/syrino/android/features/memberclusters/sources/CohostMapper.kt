package com.syrino.android.features.memberclusters.sources

import com.syrino.android.features.memberclusters.models.CohostSuggestion
import com.syrino.graphql.generated.MemberRefinementsQuery

/** Maps the assistant's member search answers to the app's models. */
object CohostMapper {

    fun toSuggestions(refinements: List<MemberRefinementsQuery.MemberRefinement>): List<CohostSuggestion> =
        refinements.map { CohostSuggestion(it.label, it.prompt) }
}
