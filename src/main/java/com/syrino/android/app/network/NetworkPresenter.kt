package com.syrino.android.app.network

import com.syrino.android.BuildConfig
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.CourseContentTinyData
import com.syrino.android.data.json.SpaceData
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
    // course
    @JvmStatic
    fun getSpace(
        handler: SubscriptionHandler?,
        spaceId: Long,
        onSuccess: MNConsumer<SpaceData>,
        onError: MNConsumer<CommandError>,
    ): Command<SpaceData> = Command<SpaceData>().apply {
        send(handler, CommandExecutor.commandService.getSpace(spaceId), onSuccess, onError)
    }

    @JvmStatic
    fun getCourseItem(
        handler: SubscriptionHandler?,
        spaceId: Long,
        itemId: Long,
        onSuccess: MNConsumer<CourseContentTinyData>,
        onError: MNConsumer<CommandError>,
    ): Command<CourseContentTinyData> = Command<CourseContentTinyData>().apply {
        send(handler, CommandExecutor.commandService.getCourseItem(spaceId, itemId), onSuccess, onError)
    }

    @JvmStatic
    fun completeCourseItem(
        handler: SubscriptionHandler?,
        spaceId: Long,
        itemId: Long,
        onSuccess: MNConsumer<CourseContentTinyData>,
        onError: MNConsumer<CommandError>,
    ): Command<CourseContentTinyData> = Command<CourseContentTinyData>().apply {
        send(handler, CommandExecutor.commandService.completeCourseItem(spaceId, itemId), onSuccess, onError)
    }

    @JvmStatic
    fun deleteCourseProgress(
        handler: SubscriptionHandler?,
        spaceId: Long,
        onSuccess: MNConsumer<SpaceData>,
        onError: MNConsumer<CommandError>,
    ): Command<SpaceData> = Command<SpaceData>().apply {
        send(handler, CommandExecutor.commandService.deleteCourseProgress(spaceId), onSuccess, onError)
    }

    @JvmStatic
    fun getPost(
        handler: SubscriptionHandler?,
        postId: Long,
        onSuccess: MNConsumer<CourseContentTinyData>,
        onError: MNConsumer<CommandError>,
    ): Command<CourseContentTinyData> = Command<CourseContentTinyData>().apply {
        send(handler, CommandExecutor.commandService.getPost(postId), onSuccess, onError)
    }
}
