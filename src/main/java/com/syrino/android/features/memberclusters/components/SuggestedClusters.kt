/*
 * Loads cluster rows with produceState and renders them through one shared ClusterRows list. Both
 * loaders start at null and render nothing until a non-empty list arrives. They start again when a
 * different source is passed.
 */
package com.syrino.android.features.memberclusters.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.memberclusters.models.Cluster
import com.syrino.android.features.memberclusters.sources.GraphQLClusterRowsSource
import com.syrino.android.features.memberclusters.sources.SuggestedClustersPage
import com.syrino.android.ui.compose.components.text.TextComponent
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import unnamed.fetchRecentlyViewedRows

/** The first page of the clusters suggested to the member, each with its members' names; nothing while loading or when it failed. */
@Composable
fun SuggestedClusters(modifier: Modifier = Modifier, source: GraphQLClusterRowsSource = remember { GraphQLClusterRowsSource() }) {
    val page by produceState<SuggestedClustersPage?>(null, source) {
        // Passes this coroutine's continuation straight to fetchSuggested: a value returned
        // directly is used at once; otherwise the coroutine suspends until that continuation is
        // resumed.
        val result = suspendCoroutineUninterceptedOrReturn { source.fetchSuggested(null, it) }
        // Any result that is not a Success carrying a SuggestedClustersPage leaves the page null,
        // which shows nothing.
        value = (result as? SimpleResult.Success<*>)?.data as? SuggestedClustersPage
    }
    ClusterRows(stringResource(R.string.suggested_clusters), page?.clusters.orEmpty(), modifier)
}

/** The clusters the member looked at last, each with its members' names; nothing while loading, when there are none or when they could not be read. */
@Composable
fun RecentlyViewedClusters(modifier: Modifier = Modifier, source: GraphQLClusterRowsSource = remember { GraphQLClusterRowsSource() }) {
    val clusters by produceState<List<Cluster>?>(null, source) {
        // The cast is unchecked, so wrong element types would fail only when a row is read.
        @Suppress("UNCHECKED_CAST")
        value = fetchRecentlyViewedRows(source) as List<Cluster>?
    }
    ClusterRows(stringResource(R.string.recently_viewed_clusters), clusters.orEmpty(), modifier)
}

/**
 * Shared renderer for both lists: a title, then each cluster's name over its members' names.
 */
@Composable
private fun ClusterRows(title: String, clusters: List<Cluster>, modifier: Modifier) {
    // Empty covers loading, failure and no results alike, so the title is never drawn alone.
    if (clusters.isEmpty()) return
    Column(modifier.fillMaxWidth().padding(MNTheme.spaces.spacing100), verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing050)) {
        TextComponent(AnnotatedString(title), MNTheme.typography.bodyBold)
        clusters.forEach { cluster ->
            TextComponent(AnnotatedString(cluster.name), MNTheme.typography.bodySmallBold)
            // Names are joined with the default comma separator: members A and B give "A, B".
            TextComponent(AnnotatedString(cluster.members.joinToString { it.name }), MNTheme.typography.body)
        }
    }
}
