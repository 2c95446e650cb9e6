/*
 * Hosts chat search in Compose. The view model's state drives a search field and, once the term
 * has non-blank text, the results list. The list's callbacks go back to the view model for
 * filters, paging and retry, and to ChatSearchNavigator for opening a hit.
 */
package com.syrino.android.features.chat.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.get
import com.syrino.android.features.chat.search.compose.ChatSearchResults
import com.syrino.android.features.chat.search.navigation.ChatSearchNavigator
import com.syrino.android.features.chat.search.viewmodels.ChatSearchViewModel
import com.syrino.android.ui.compose.components.textfield.TextField
import com.syrino.android.ui.fragments.compose.BaseComposeFragment
import kotlinx.coroutines.launch

/** Chat search: a field for the term, and the conversations and messages it finds; a hit opens its chat. */
class ChatSearchFragment : BaseComposeFragment<ChatSearchViewModel>() {

    /**
     * Scoped to this fragment, so the search state survives configuration changes while the
     * fragment lives.
     */
    override val viewModel: ChatSearchViewModel by viewModels()

    val chatSearchNavigator = ChatSearchNavigator()

    @Composable
    override fun Screen(content: @Composable () -> Unit) = MNTheme {
        // Each new state the view model emits recomposes the screen.
        val state by viewModel.state.collectAsState()
        Column(Modifier.fillMaxSize().background(MNTheme.colors.surface)) {
            TextField(
                value = state.term,
                onValueChange = viewModel::onTermChanged,
                hintText = MNString.fromStringRes(R.string.chat_search_hint).get(),
                modifier = Modifier.fillMaxWidth().padding(MNTheme.spaces.spacing200),
            )
            // An empty or whitespace-only term shows only the field, with no results and no empty
            // state.
            if (state.term.isNotBlank()) {
                // Opening a hit runs in lifecycleScope, so it is cancelled if the fragment is
                // destroyed first.
                ChatSearchResults(
                    state = state,
                    onFilterSelected = viewModel::onFilterSelected,
                    onConversationClick = { hit -> lifecycleScope.launch { chatSearchNavigator.openConversation(hit) } },
                    onMessageClick = { hit -> lifecycleScope.launch { chatSearchNavigator.openMessage(hit) } },
                    onLoadMore = viewModel::loadMore,
                    onRetry = viewModel::retry,
                )
            }
        }
    }
}
