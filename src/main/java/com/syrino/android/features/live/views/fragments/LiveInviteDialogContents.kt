package com.syrino.android.features.live.views.fragments

import androidx.compose.runtime.Composable
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.ui.dialogs.compose.SmallDialogScope

/** Why no one can be invited to speak: no one watches the live space yet. */
@Composable
fun SmallDialogScope.NoViewersDialogContent() {
    Title(MNString.fromStringRes(R.string.live_no_viewers_title))
    Subtitle(MNString.fromStringRes(R.string.live_no_viewers_message))
    GutterActions(MNString.fromStringRes(R.string.ok), { dismissSelf() })
}

/** Why no one more can be invited to speak: the stage is full. */
@Composable
fun SmallDialogScope.NoRemainingInvitesDialogContent() {
    Title(MNString.fromStringRes(R.string.live_no_invites_title))
    Subtitle(MNString.fromStringRes(R.string.live_no_invites_message))
    GutterActions(MNString.fromStringRes(R.string.ok), { dismissSelf() })
}
