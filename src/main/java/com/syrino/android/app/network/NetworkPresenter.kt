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

    // Drawer: saved networks, ending a network's session, the network's navigation

    @JvmStatic
    fun getUserNetworks(
        handler: SubscriptionHandler?,
        onSuccess: MNConsumer<UserNetworksData>,
        onError: MNConsumer<CommandError>,
    ): Command<UserNetworksData> = Command<UserNetworksData>().apply {
        send(handler, CommandExecutor.commandService.getUserNetworks(), onSuccess, onError)
    }

    @JvmStatic
    fun removeUserNetwork(
        handler: SubscriptionHandler?,
        networkId: Long,
        onSuccess: MNConsumer<RemovedNetworkData>,
        onError: MNConsumer<CommandError>,
    ): Command<RemovedNetworkData> = Command<RemovedNetworkData>().apply {
        send(handler, CommandExecutor.commandService.removeUserNetwork(networkId), onSuccess, onError)
    }

    @JvmStatic
    fun getNavigation(
        handler: SubscriptionHandler?,
        onSuccess: MNConsumer<NavigationData>,
        onError: MNConsumer<CommandError>,
    ): Command<NavigationData> = Command<NavigationData>().apply {
        send(handler, CommandExecutor.commandService.getNavigation(), onSuccess, onError)
    }
}
