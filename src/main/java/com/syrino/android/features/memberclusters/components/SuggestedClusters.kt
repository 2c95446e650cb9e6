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
import com.syrino.android.features.memberclusters.sources.GraphQLClusterRowsSource
import com.syrino.android.features.memberclusters.sources.SuggestedClustersPage
import com.syrino.android.ui.compose.components.text.TextComponent
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The first page of the clusters suggested to the member, each with its members' names; nothing while loading or when it failed. */
@Composable
fun SuggestedClusters(modifier: Modifier = Modifier, source: GraphQLClusterRowsSource = remember { GraphQLClusterRowsSource() }) {
    val page by produceState<SuggestedClustersPage?>(null, source) {
        val result = suspendCoroutineUninterceptedOrReturn { source.fetchSuggested(null, it) }
        value = (result as? SimpleResult.Success<*>)?.data as? SuggestedClustersPage
    }
    val clusters = page?.clusters.orEmpty()
    if (clusters.isEmpty()) return
    Column(modifier.fillMaxWidth().padding(MNTheme.spaces.spacing100), verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing050)) {
        TextComponent(AnnotatedString(stringResource(R.string.suggested_clusters)), MNTheme.typography.bodyBold)
        clusters.forEach { cluster ->
            TextComponent(AnnotatedString(cluster.name), MNTheme.typography.bodySmallBold)
            TextComponent(AnnotatedString(cluster.members.joinToString { it.name }), MNTheme.typography.body)
        }
    }
}
