package com.syrino.android.features.members.compose.screens

import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.features.members.screens.SpaceMembersFragment
import com.syrino.android.ui.fragments.MBFragment

/** The members screen of a space (the network's is its members directory) and its lists. */
object MembersScreenRouting {

    @JvmStatic
    fun createForSpace(space: OwnableSpace, listType: SpaceMembersFragment.MemberListType): MBFragment =
        SpaceMembersFragment.create(space.id, listType)

    /** Shows the [listType] list in [fragment] when it is a members screen. */
    @JvmStatic
    fun switchToTab(fragment: MBFragment, listType: SpaceMembersFragment.MemberListType) {
        (fragment as? SpaceMembersFragment)?.viewModel?.onFilterSelected(listType.filter)
    }
}
