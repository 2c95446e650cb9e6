package com.syrino.android.features.content.posts.moving.fragments

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.syrino.android.app.models.spaces.api.OwnableSpace

/** Moving a post to another space: the spaces it can move to, narrowed by the search bar's term. */
class MovePostFragmentModel(spaces: List<OwnableSpace>) {

    val searchableListModel = SearchableSpaces(spaces)

    /** The spaces whose name holds the term searched for; all of them for a blank term. */
    class SearchableSpaces(private val all: List<OwnableSpace>) {
        var items by mutableStateOf(all)
            private set

        fun applySearchTerm(term: String) {
            items = all.filter { it.name.contains(term.trim(), ignoreCase = true) }
        }
    }
}
