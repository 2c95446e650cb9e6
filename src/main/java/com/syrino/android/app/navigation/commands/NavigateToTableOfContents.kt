package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.course.screens.TableOfContentsComposeFragment
import com.syrino.android.ui.utils.DialogUtil

/**
 * Opens the table of contents of the course of space [spaceId]: loads the space, shows its TOC,
 * then runs [onSuccess]; a space that can't load goes to [onError] (an error dialog by default).
 */
class NavigateToTableOfContents @JvmOverloads constructor(
    val spaceId: Long,
    val onSuccess: MNAction? = null,
    val onError: MNConsumer<CommandError> = MNConsumer { DialogUtil.showError(it) },
) : NavigationCommand() {

    override fun action() {
        val space = FlexSpace.get(spaceId)
        space.refresh(null, {
            FragmentNavigator.showFragment(TableOfContentsComposeFragment.createForSpace(space))
            onSuccess?.run()
        }, onError)
    }
}
