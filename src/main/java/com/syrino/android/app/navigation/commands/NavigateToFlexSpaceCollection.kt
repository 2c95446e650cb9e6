package com.syrino.android.app.navigation.commands

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.drawer.fragments.FlexSpaceCollectionFragment

/** Opens the network's collection of spaces [collectionId]; [onNavigated] runs once it shows. */
class NavigateToFlexSpaceCollection(
    val collectionId: Long,
    val onNavigated: Function0<Unit>? = null,
) : NavigationCommand() {

    override fun action() {
        FragmentNavigator.showFragment(FlexSpaceCollectionFragment.create(collectionId))
        onNavigated?.invoke()
    }
}
