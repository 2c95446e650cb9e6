package com.syrino.android.features.cohost.screens

import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.commands.NavigateToChat
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.cohost.data.CohostPersistence
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.utils.sendNavigationCommand

/** Ways into the assistant's chats. */
object CohostUtils {

    /**
     * Opens the user's conversation with the assistant, where every earlier chat starts: the stored
     * one, else the one the server finds with the network's cohost user. Without one, says so.
     */
    fun openCohostPreviousChats() {
        val open = { data: ConversationData ->
            CohostPersistence.parentConversationId = data.id
            sendNavigationCommand(NavigateToChat(Conversation(data)))
        }
        val none = { _: Any -> ToastUtil.showNeutral(R.string.cohost_no_previous_chats) }
        val parentId = CohostPersistence.parentConversationId
        val cohostUserId = Network.current().cohostUserId
        when {
            parentId != null -> NetworkPresenter.getConversation(null, parentId, open, none)
            cohostUserId != null -> NetworkPresenter.getConversationWithUser(null, cohostUserId, open, none)
            else -> none(Unit)
        }
    }
}
