package com.syrino.android.app.network

import com.syrino.android.BuildConfig
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.presenters.utils.SubscriptionHandler

/** The REST requests that screens make, each run as a [Command] of [CommandExecutor.commandService]. */
object NetworkPresenter {

    /** What the configuration request tells the server about the app asking. */
    @JvmStatic
    fun configurationParams(): Map<String, String> = mapOf(
        "platform" to "android",
        "app_id" to BuildConfig.APPLICATION_ID,
        "version" to BuildConfig.VERSION_NAME,
    )

    @JvmStatic
    fun markMessagesRead(
        handler: SubscriptionHandler?,
        conversationId: Long,
        onSuccess: MNConsumer<ConversationReadData>,
        onError: MNConsumer<CommandError>,
    ): Command<ConversationReadData> = Command<ConversationReadData>().apply {
        send(handler, CommandExecutor.commandService.markMessagesRead(conversationId), onSuccess, onError)
    }

    // chat
    @JvmStatic
    fun getConversation(
        handler: SubscriptionHandler?,
        conversationId: Long,
        onSuccess: MNConsumer<ConversationData>,
        onError: MNConsumer<CommandError>,
    ): Command<ConversationData> = Command<ConversationData>().apply {
        send(handler, CommandExecutor.commandService.getConversation(conversationId), onSuccess, onError)
    }

    @JvmStatic
    fun getConversationMessages(
        handler: SubscriptionHandler?,
        conversationId: Long,
        onSuccess: MNConsumer<List<ChatMessageData>>,
        onError: MNConsumer<CommandError>,
    ): Command<List<ChatMessageData>> = Command<List<ChatMessageData>>().apply {
        send(handler, CommandExecutor.commandService.getConversationMessages(conversationId), onSuccess, onError)
    }
}
