/*
 * Shows the member clusters screen as one scrolling Compose column: a heading, then the
 * assistant's search card, the recently viewed clusters and the suggested clusters, in that order.
 * The search card is the only part driven by state held here, a CohostSearchViewModel built by its
 * Factory and scoped to this fragment.
 */
package com.syrino.android.features.memberclusters.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.viewModels
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.memberclusters.components.CohostSearchCard
import com.syrino.android.features.memberclusters.components.RecentlyViewedClusters
import com.syrino.android.features.memberclusters.components.SuggestedClusters
import com.syrino.android.features.memberclusters.viewmodels.CohostSearchViewModel
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.title.TitleComponent
import com.syrino.android.ui.compose.components.title.TitleModel
import com.syrino.android.ui.fragments.MBFragment

/** The member clusters of the network, opened from its members directory: the assistant's member search suggestions, the clusters the member looked at last and the suggested ones. */
class MemberClustersFragment : MBFragment() {

    /**
     * Built by the Factory with index 4 on first access. viewModels keeps the same instance across
     * configuration changes, so the load it starts in init is not repeated when the view is
     * rebuilt.
     */
    val cohostSearchViewModel: CohostSearchViewModel by viewModels { CohostSearchViewModel.Factory(4) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the view is detached from its window, so it lives exactly as long as the fragment's
            // view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MNTheme {
                    // The whole column scrolls as one unit, so no child may hold a vertically
                    // scrolling lazy list: that list would be measured with an unbounded height.
                    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                        TitleComponent(TitleModel(), content = { TextComponent(AnnotatedString(stringResource(R.string.member_clusters)), MNTheme.typography.headingSmall) })
                        CohostSearchCard(cohostSearchViewModel)
                        RecentlyViewedClusters()
                        SuggestedClusters()
                    }
                }
            }
        }
}
