package com.syrino.android.models.view

import com.syrino.android.R
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.strings.MNString

/** A small labelled pill shown beside a row's title. */
class BadgeModel(val text: MNString, val textColor: MNColor, val backgroundColor: MNColor) {

    // search: names what a badge of a badge list stands for, so a click can be told apart
    var tag: String? = null

    companion object {
        /** "Invite", in the theme colour: the row's action. */
        @JvmStatic
        fun createInviteButtonBadge() = BadgeModel(
            MNString.fromStringRes(R.string.invite),
            MNColor.fromColorRes(R.color.text_on_button_theme),
            MNColor.fromColorRes(R.color.theme)
        )

        /** "Invited", muted: the person was invited and hasn't joined yet. */
        @JvmStatic
        fun createInvitedBadge() = BadgeModel(
            MNString.fromStringRes(R.string.invited),
            MNColor.textSecondaryColor,
            MNColor.fillColor
        )
    }
}
