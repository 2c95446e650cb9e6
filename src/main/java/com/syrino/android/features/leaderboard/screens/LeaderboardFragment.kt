/*
 * Shows a network's gift leaderboards as scrollable tabs, one tab per gift, with the selected
 * gift's receivers listed below. The fragment reads a network id, an optional gift id and an
 * optional title from the arguments that create stores. It hands the ids to
 * LeaderboardFragmentModel through its Factory. Screen collects the model's state flow and shows
 * one of four things: an error notice, nothing while loading, an empty notice, or the tabs and
 * their rows. Tapping a tab calls selectPage, and the new page comes back through the same state
 * flow.
 */
package com.syrino.android.features.leaderboard.screens

import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.leaderboard.models.LeaderboardEntry
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel
import com.syrino.android.ui.compose.components.title.TitleComponent
import com.syrino.android.ui.compose.components.title.TitleModel
import com.syrino.android.ui.fragments.compose.BaseComposeFragment

/** The network's gift leaderboards, a tab each: who received the gift most. */
class LeaderboardFragment : BaseComposeFragment<LeaderboardFragmentModel>() {

    override val viewModel: LeaderboardFragmentModel by viewModels {
        val arguments = requireArguments()
        // getLong returns 0 for a missing key, so containsKey keeps an absent gift id apart from
        // gift 0 and passes null when create was given no gift.
        LeaderboardFragmentModel.Factory(arguments.getLong(ARG_NETWORK_ID), arguments.getLong(ARG_GIFT_ID).takeIf { arguments.containsKey(ARG_GIFT_ID) })
    }

    @Composable
    override fun TitleComponentSlot() {
        // A title argument, when create stored one, takes the place of the default leaderboard
        // heading.
        TitleComponent(TitleModel(), content = {
            TextComponent(TextModel(requireArguments().getString(ARG_TITLE)?.let(MNString::fromString) ?: MNString.fromStringRes(R.string.leaderboard), textColor = MNTheme.colors.textPrimary), style = MNTheme.typography.headingSmall)
        })
    }

    @Composable
    override fun Screen(content: @Composable () -> Unit) = MNTheme {
        val state by viewModel.state.collectAsState()
        Column(Modifier.fillMaxSize()) {
            TitleComponentSlot()
            val error = state.errorMessage
            // A non-empty gifts list replaces the full list; otherwise every gift leaderboard gets
            // a tab.
            val leaderboards = state.gifts.ifEmpty { state.giftLeaderboards }
            when {
                // The checks run in order: an error hides everything else, and while loading
                // nothing shows below the title, even leaderboards that are already loaded.
                error != null -> Notice(MNString.fromString(error))
                state.isLoading -> Unit
                leaderboards.isEmpty() -> Notice(MNString.fromStringRes(R.string.leaderboard_empty))
                else -> {
                    // The model doesn't bound currentPage, so it is clamped here: with 3
                    // leaderboards, a stored page 4 shows page 2. The list is non-empty in this
                    // branch, so the range is never inverted.
                    val page = state.currentPage.coerceIn(0, leaderboards.size - 1)
                    PrimaryScrollableTabRow(selectedTabIndex = page, edgePadding = 8.dp) {
                        leaderboards.forEachIndexed { index, leaderboard ->
                            Tab(selected = index == page, onClick = { viewModel.selectPage(index) }, text = { Text(leaderboard.giftName) })
                        }
                    }
                    val entries = leaderboards[page].entries
                    if (entries.isEmpty()) Notice(MNString.fromStringRes(R.string.leaderboard_no_entries))
                    else LazyColumn(Modifier.fillMaxSize()) { items(entries, key = { it.userId }) { Row(it) } }
                }
            }
        }
    }

    @Composable
    private fun Row(entry: LeaderboardEntry) {
        TextComponent(
            TextModel(MNString.fromString(stringResource(R.string.leaderboard_row_template, entry.rank, entry.name, entry.count)), textColor = MNTheme.colors.textPrimary),
            style = MNTheme.typography.body,
            modifier = Modifier.fillMaxWidth().padding(horizontal = MNTheme.spaces.spacing300, vertical = MNTheme.spaces.spacing200),
        )
    }

    @Composable
    private fun Notice(text: MNString) {
        TextComponent(TextModel(text, textColor = MNTheme.colors.textSecondary), style = MNTheme.typography.body, modifier = Modifier.padding(MNTheme.spaces.spacing300))
    }

    companion object {
        private const val ARG_NETWORK_ID = "network_id"
        private const val ARG_GIFT_ID = "gift_id"
        private const val ARG_TITLE = "title"

        @JvmStatic
        fun create(networkId: Long, giftId: Long?, title: String?) = LeaderboardFragment().apply {
            arguments = Bundle().apply {
                putLong(ARG_NETWORK_ID, networkId)
                giftId?.let { putLong(ARG_GIFT_ID, it) }
                putString(ARG_TITLE, title)
            }
        }
    }
}
