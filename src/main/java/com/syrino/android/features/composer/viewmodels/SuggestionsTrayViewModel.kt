package com.syrino.android.features.composer.viewmodels

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.composer.components.suggestions.Suggestion
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The composer's suggestions tray for network [networkId]: the members whose name holds what
 * follows an "@", or the network's highlighted hashtags that start with what follows a "#" and
 * that the text doesn't use yet. Empty while hidden.
 */
class SuggestionsTrayViewModel(private val networkId: Long) {

    private val state = MutableStateFlow<List<Suggestion>>(emptyList())
    val suggestions: StateFlow<List<Suggestion>> = state

    /** Counts the requests, so only the answer to the latest one shows. */
    private var request = 0

    fun showMentions(query: String) {
        val current = ++request
        NetworkPresenter.getSpaceAllMembers(FragmentNavigator.subscriptionHandler, networkId, 1, PAGE_SIZE, null, query.ifBlank { null }, null,
            { members -> if (current == request) state.value = members.map { Suggestion.Mention(it.id, it.fullName) } },
            { if (current == request) state.value = emptyList() })
    }

    fun showHashtags(query: String, fullText: String) {
        val current = ++request
        NetworkPresenter.getHighlightedHashtags(FragmentNavigator.subscriptionHandler, networkId, 1, PAGE_SIZE, { data ->
            if (current == request) state.value = data.items
                .filter { it.startsWith(query, ignoreCase = true) && !Regex("#${Regex.escape(it)}\\b").containsMatchIn(fullText) }
                .map { Suggestion.Hashtag(it) }
        }, { if (current == request) state.value = emptyList() })
    }

    fun hide() {
        request++
        state.value = emptyList()
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
