package com.syrino.android.app.realtime.events

import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.realtime.RealtimeEvent
import com.syrino.android.data.json.chat.ChatUnreadCountData
import com.syrino.android.data.json.deserializeInto
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.features.welcomechecklist.models.json.data.WelcomeChecklistItemUpdateData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The signed-in member's own realtime events in [network], heard on the member's channel there
 * ("private-network-<networkId>-user-<userId>"): a welcome checklist item done or undone moves
 * the network's checklist progress; a conversation's unread count changing updates the chat list.
 */
class UserActivityEvent(
    val coroutineScope: CoroutineScope,
    private val network: Network,
) : RealtimeEvent() {

    override fun getEvents() = arrayOf(WELCOME_CHECKLIST_ITEM_UPDATED, CHAT_UNREAD_COUNT)

    override fun parseAndProcess(eventName: String, json: String) {
        when (eventName) {
            WELCOME_CHECKLIST_ITEM_UPDATED -> {
                // A payload that fails to parse is ignored.
                val data = deserializeInto(json, WelcomeChecklistItemUpdateData::class.java) ?: return
                coroutineScope.launch { network.welcomeChecklist.updateFromRealtime(data) }
            }
            // chat
            CHAT_UNREAD_COUNT -> {
                val data = deserializeInto(json, ChatUnreadCountData::class.java) ?: return
                AppUtil.runOnUiThread { Conversations.updateFromRealtime(data) }
            }
        }
    }
}

private const val WELCOME_CHECKLIST_ITEM_UPDATED = "welcome_checklist_item_updated"
private const val CHAT_UNREAD_COUNT = "chat_unread_count"
