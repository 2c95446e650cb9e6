package com.syrino.android.features.search.navigation

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigationCommand
import com.syrino.android.features.search.screens.SearchFragment

/**
 * Opens search in space [spaceId] (the network's id searches every space), for [searchTerm] when
 * one is given, kept to that space when [scopeToSpace], narrowed to the spaces of [tagIds]. Like the
 * Search tab, it opens nothing while search is already the current screen.
 */
class OpenSearchCommand(
    private val spaceId: Long,
    private val searchTerm: String = "",
    private val scopeToSpace: Boolean = false,
    private val tagIds: LongArray = LongArray(0),
) : NavigationCommand() {
    override fun action() {
        if (FragmentNavigator.getCurrentFragment() !is SearchFragment) {
            SearchFragment.create(spaceId, searchTerm, scopeToSpace, *tagIds).show()
        }
    }
}
