package com.syrino.android.app.navigation.commands

import com.syrino.android.data.models.User
import com.syrino.android.features.profile.screens.ProfileFragment
import com.syrino.android.ui.utils.DialogUtil

/**
 * Opens the profile of the member [userId]; the signed-in user's own profile can be edited from it,
 * so the signed-in user is fetched first when not known yet.
 */
class NavigateToProfile(val userId: Long) : NavigationCommand() {
    override fun action() {
        if (User.current().id != -1L) {
            ProfileFragment.createForUser(userId).show()
            return
        }
        User.refreshCurrent(null, { ProfileFragment.createForUser(userId).show() }, { DialogUtil.showError(it) })
    }
}
