package com.syrino.android.features.cohost.sources

import com.syrino.graphql.generated.CreateAIUserSentimentMutation

/** Turns the server's answer to a rating of an assistant reply into what the app keeps of it. */
class CohostFeedbackMapper {

    /** RECORDED when the server kept the rating, REJECTED when it answered without one. */
    fun toOutcome(data: CreateAIUserSentimentMutation.Data): CohostFeedbackOutcome =
        if (data.createAiUserSentiment != null) CohostFeedbackOutcome.RECORDED else CohostFeedbackOutcome.REJECTED
}

/** What became of a rating of an assistant reply. */
enum class CohostFeedbackOutcome { RECORDED, REJECTED }
