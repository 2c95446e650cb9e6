/*
 * Renders the assistant card from the view model's state flow and recomposes on each emission. The
 * visible flag gates everything. The suggestion row also needs the expanded flag and a loaded
 * list, and it shows labels only, with no click handling.
 */
package com.syrino.android.features.memberclusters.components

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.memberclusters.viewmodels.CohostSearchViewModel
import com.syrino.android.ui.compose.components.text.TextComponent

/** The assistant's entry on the members screen, once loaded: its title and, while open, the searches it suggests. */
@Composable
fun CohostSearchCard(viewModel: CohostSearchViewModel, modifier: Modifier = Modifier) {
    // Each new state value recomposes the card.
    val state by viewModel.state.collectAsState()
    // An invisible state draws nothing, not even the title.
    if (!state.visible) return
    Column(modifier.fillMaxWidth().padding(MNTheme.spaces.spacing100), verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing050)) {
        TextComponent(AnnotatedString(stringResource(R.string.cohost_search_title)), MNTheme.typography.bodyBold)
        // Copied to a local so the null check below smart-casts it.
        val suggestions = state.suggestions
        // An empty list still draws an empty row.
        if (state.isExpanded && suggestions != null) {
            Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing100)) {
                // The row scrolls sideways when the labels are wider than the card.
                suggestions.forEach { TextComponent(AnnotatedString(it.label), MNTheme.typography.body) }
            }
        }
    }
}
