/*
 * Wraps CohostFeedbackMapper as a one-argument function that turns sentiment mutation data into
 * toOutcome's result.
 */
package unnamed

import com.syrino.android.features.cohost.sources.CohostFeedbackMapper
import com.syrino.graphql.generated.CreateAIUserSentimentMutation

internal class FeedbackOutcomeFunction(
  private val mapper: CohostFeedbackMapper,
) : Function1<CreateAIUserSentimentMutation.Data, Any?> {
  override fun invoke(raw: CreateAIUserSentimentMutation.Data): Any? =
      mapper.toOutcome(raw)
}
