package com.syrino.android.features.profile.screens

import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.ui.dialogs.compose.SmallDialog

/**
 * Tells the user of a network with single sign-on that their name ([forName]) or email is kept
 * by the sign-on's provider, where they change it.
 */
object SSOProfileDialog {
    @JvmStatic
    fun create(forName: Boolean): SmallDialog = SmallDialog {
        Title(MNString.fromStringRes(if (forName) R.string.sso_name_title else R.string.update_email))
        Subtitle(MNString.fromStringRes(R.string.sso_profile_message))
        GutterActions(MNString.fromStringRes(R.string.ok), { dismissSelf() })
    }
}
