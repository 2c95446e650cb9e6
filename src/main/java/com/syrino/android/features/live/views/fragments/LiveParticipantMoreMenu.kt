package com.syrino.android.features.live.views.fragments

import androidx.compose.runtime.Composable
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.data.models.User
import com.syrino.android.features.live.models.LiveAttendeeAvatar
import com.syrino.android.features.live.models.LiveBroadcast
import com.syrino.android.ui.dialogs.compose.ActionList
import com.syrino.android.ui.dialogs.compose.SmallDialog
import com.syrino.android.ui.dialogs.compose.SmallDialogScope
import unnamed.LiveSpaceConfirmDialogContent

/**
 * The more-menu of a participant, titled with their name. The broadcast's creator can invite a
 * viewer to speak, take back an invite or take a speaker off stage (never their own [isCreator]
 * avatar); a participant can leave the stage or decline an invite for themselves. Each choice asks
 * for confirmation first. Cancel closes the menu.
 */
@Composable
fun SmallDialogScope.LiveParticipantMoreMenu(avatar: LiveAttendeeAvatar, isCreator: Boolean, fragment: LiveSpaceParticipantsFragment) {
    Title(MNString.fromString(avatar.person.fullName))
    val isSelf = avatar.id == User.current().id
    val viewerIsCreator = fragment.liveBroadcast.isCreator
    val actions = mutableListOf<ActionWithTitle>()
    fun confirm(title: Int, mode: Int) = actions.add(ActionWithTitle(title) { showLiveParticipantConfirmation(fragment, avatar, mode) })
    when {
        isSelf && avatar.isSpeaker && !isCreator -> confirm(R.string.exit_speaking, 0)
        isSelf && avatar.isInvitee -> confirm(R.string.decline_invite, 1)
        viewerIsCreator && !isCreator && avatar.isInvitee -> confirm(R.string.remove_invite, 2)
        viewerIsCreator && !isCreator && avatar.isSpeaker -> confirm(R.string.remove_as_speaker, 3)
        viewerIsCreator && !isCreator -> confirm(R.string.invite_to_speak, 4)
    }
    actions.add(ActionWithTitle(R.string.cancel) {})
    ActionList(actions)
}

/** The broadcast the participants screen shows, from its arguments. */
internal val LiveSpaceParticipantsFragment.liveBroadcast: LiveBroadcast
    get() = broadcast

/**
 * Asks to confirm a participant action: 0 exit speaking, 1 decline the invite, 2 remove the invite,
 * 3 remove as speaker, 4 invite to speak.
 */
@Suppress("UNCHECKED_CAST")
internal fun showLiveParticipantConfirmation(fragment: LiveSpaceParticipantsFragment, avatar: LiveAttendeeAvatar, mode: Int) {
    val content = LiveSpaceConfirmDialogContent(fragment, avatar, mode.toByte()) as @Composable SmallDialogScope.() -> Unit
    SmallDialog(content = content).show()
}
