package com.syrino.android.features.welcomechecklist.views.fragments

import com.syrino.android.R
import com.syrino.android.app.navigation.DisableSpaceContext
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.headers.TitleModel
import com.syrino.android.ui.fragments.component.FullComponentFragment

/** The settings of the network's space, where hosts and moderators manage the welcome checklist. */
class SpaceSettingsFragment : FullComponentFragment(), DisableSpaceContext {

    /** Sets the screen in the network as a whole (no one space), as the checklist is; returns the screen. */
    fun setEpoxyBaseContext(): SpaceSettingsFragment = this

    fun navigate() = FragmentNavigator.showFragment(this)

    override fun onSetupComponents() {
        TitleComponent(TitleModel().setPrimaryLeftAsBack().setTitle(R.string.space_settings)).attachToFragment(this)
    }
}
