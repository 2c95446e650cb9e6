/*
 * Adds the leave-space action to SpaceManagementFragment as an extension, so it runs with that
 * fragment's arguments and lifecycle. The "space" argument must hold a FlexSpace, or the cast
 * throws. NetworkPresenter is asked to leave only after the user confirms.
 */
package com.syrino.android.features.settings.fragments

import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.models.User
import com.syrino.android.ui.dialogs.compose.SecondGutterStyle
import com.syrino.android.ui.dialogs.compose.SmallDialog
import com.syrino.android.ui.utils.DialogUtil
import timber.log.Timber

/** Asks before the user leaves the screen's space; confirming leaves it and closes the screen. */
fun SpaceManagementFragment.leaveSpace() {
    val space = requireArguments().getSerializable("space") as FlexSpace
    SmallDialog {
        Title(MNString.fromStringRes(R.string.leave_space_template, space.siloName))
        Subtitle(MNString.fromStringRes(R.string.leave_space_confirmation_template, space.name))
        GutterActions(MNString.fromStringRes(R.string.cancel), { dismissSelf() }, MNString.fromStringRes(R.string.leave), {
            // The dialog closes before the request starts, so the result arrives with no dialog on
            // screen.
            dismissSelf()
            NetworkPresenter.leaveSpace(this@leaveSpace, space.id, {
                // Keeps the count that the notifications page set in step. On failure, neither the
                // count nor the screen changes.
                User.current().joinedFlexSpacesCount--
                dismiss()
            }, {
                Timber.w(it)
                DialogUtil.showError(it)
            })
        }, SecondGutterStyle.Warning)
    }.show()
}
