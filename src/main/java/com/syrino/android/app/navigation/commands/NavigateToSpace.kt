package com.syrino.android.app.navigation.commands

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.flexspaces.fragments.FlexSpaceFragment

/** Opens the space [spaceId]: its header and its features (posts, course, events, members, about). */
class NavigateToSpace(val spaceId: Long) : NavigationCommand() {
    override fun action() {
        FragmentNavigator.showFragment(FlexSpaceFragment.create(spaceId))
    }
}
