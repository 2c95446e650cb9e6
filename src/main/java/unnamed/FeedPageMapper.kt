/*
 * Exposes a GraphQLFeedPageSource's toPage as a function; the casts throw if the receiver or the
 * response has another type.
 */
package unnamed

import com.syrino.android.features.feed.sources.GraphQLFeedPageSource
import com.syrino.graphql.generated.NetworkFeedQuery

class FeedPageMapper(
    private val receiver: Any,
) : (Any) -> Any {
    override fun invoke(response: Any) = (this.receiver as GraphQLFeedPageSource).toPage(response as NetworkFeedQuery.Data)
}
