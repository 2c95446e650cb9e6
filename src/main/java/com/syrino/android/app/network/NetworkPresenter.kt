package com.syrino.android.app.network

import com.syrino.android.BuildConfig
import com.syrino.android.app.callbacks.MNConsumer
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

    // Feed: post impressions
    @JvmStatic
    fun sendPostImpressions(
        handler: SubscriptionHandler?,
        postIds: List<Long>,
        onSuccess: MNConsumer<PostImpressionsData>,
        onError: MNConsumer<CommandError>,
    ): Command<PostImpressionsData> = Command<PostImpressionsData>().apply {
        send(handler, CommandExecutor.commandService.sendPostImpressions(PostImpressionsBody(postIds)), onSuccess, onError)
    }
}
