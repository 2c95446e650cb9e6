/*
 * Suspends on the given source's fetchRecentlyViewed call and returns its result.
 */
package unnamed

import com.syrino.android.features.memberclusters.sources.GraphQLClusterRowsSource

internal suspend fun fetchRecentlyViewedRows(
    source: GraphQLClusterRowsSource,
): Any? = source.fetchRecentlyViewed()
