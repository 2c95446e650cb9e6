package com.syrino.android.features.chat.dialogs

import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.ui.dialogs.compose.ActionList
import com.syrino.android.ui.dialogs.compose.SecondGutterStyle
import com.syrino.android.ui.dialogs.compose.SmallDialog

/** A conversation's choices: leaving it or removing it; [ownerName], when given, says who started it. */
fun createDialog(onLeave: () -> Unit, onRemove: () -> Unit, ownerName: String?): SmallDialog = SmallDialog {
    Title(MNString.fromStringRes(R.string.chat_conversation_options))
    ownerName?.let { Subtitle(MNString.fromStringRes(R.string.chat_started_by_template, it)) }
    ActionList(listOf(ActionWithTitle(R.string.chat_leave, onLeave), ActionWithTitle(R.string.chat_remove, onRemove)))
}

/** Where people added to a chat go: a new group chat, or a new direct message. */
fun createAddMembersDestinationDialog(onNewGroup: () -> Unit, onNewDm: () -> Unit): SmallDialog = SmallDialog {
    Title(MNString.fromStringRes(R.string.chat_add_members))
    ActionList(listOf(ActionWithTitle(R.string.chat_new_group, onNewGroup), ActionWithTitle(R.string.chat_new_dm, onNewDm)))
}

/** Asks before the user leaves a conversation; [onConfirm] leaves it. */
fun createLeaveConversationDialog(onConfirm: () -> Unit): SmallDialog = SmallDialog {
    Title(MNString.fromStringRes(R.string.chat_leave_title))
    Subtitle(MNString.fromStringRes(R.string.chat_leave_message))
    GutterActions(MNString.fromStringRes(R.string.cancel), { dismissSelf() }, MNString.fromStringRes(R.string.chat_leave), {
        dismissSelf()
        onConfirm()
    }, SecondGutterStyle.Warning)
}

/** Asks before [memberName] is removed from a conversation; [onConfirm] removes them. */
fun createRemoveMemberDialog(memberName: String, onConfirm: () -> Unit): SmallDialog = SmallDialog {
    Title(MNString.fromStringRes(R.string.chat_remove_member_template, memberName))
    GutterActions(MNString.fromStringRes(R.string.cancel), { dismissSelf() }, MNString.fromStringRes(R.string.chat_remove), {
        dismissSelf()
        onConfirm()
    }, SecondGutterStyle.Warning)
}
