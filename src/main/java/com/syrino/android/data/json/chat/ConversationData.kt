package com.syrino.android.data.json.chat

import com.google.gson.annotations.SerializedName
import com.syrino.android.app.time.TimeWizard
import com.syrino.android.data.json.JsonData
import com.syrino.android.data.json.PersonThinData
import com.syrino.android.extensions.parseAsISO8601
import com.syrino.android.features.chat.data.ChatMessagePayload
import com.syrino.android.features.chat.data.ConversationType

data class ConversationData(
    @JvmField
    @SerializedName("id")
    var id: Long = -1L,
    @JvmField
    @SerializedName("title")
    var title: String = "",
    @JvmField
    @SerializedName("subtitle")
    var subtitle: ConversationSubtitleData = ConversationSubtitleData(),
    @JvmField
    @SerializedName("channel_name")
    var channelName: String = "",
    @JvmField
    @SerializedName("type")
    var type: ConversationType? = ConversationType.PRIVATE,
    @JvmField
    @SerializedName("avatar_urls")
    var avatarUrls: List<String> = mutableListOf(),
    @JvmField
    @SerializedName("member_count")
    var memberCount: Int = -1,
    @JvmField
    @SerializedName("muted")
    var isMuted: Boolean = false,
    @JvmField
    @SerializedName("other_user_ids")
    var otherUserIds: List<Long> = mutableListOf(),
    @JvmField
    @SerializedName("created_at")
    var createdAt: String = "",
    @JvmField
    @SerializedName("updated_at")
    var updatedAt: String = "",
    @JvmField
    @SerializedName("last_message_at")
    var lastMessageAt: String = "",
    @JvmField
    @SerializedName("bookmarked_at")
    var bookmarkedAt: String? = null,
    @JvmField
    @SerializedName("root_conversation")
    var rootConversation: ConversationData? = null,
    @JvmField
    @SerializedName("unread_message_count")
    var unreadMessageCount: Int = 0,
    @JvmField
    @SerializedName("last_read_message_id")
    var lastReadMessageId: Long = -1L,
    @JvmField
    @SerializedName("last_message")
    var lastMessage: ChatMessageData = ChatMessageData(),
    @JvmField
    @SerializedName("parent_message")
    var parentMessage: ChatMessageData = ChatMessageData(),
    @JvmField
    @SerializedName("users")
    var users: List<PersonThinData> = mutableListOf()
) : JsonData() {

    fun getLastMessageAgeInSeconds(): Long {
        return TimeWizard.getLocalDateTime().toEpochSecond() - getLastMessageEpoch()
    }

    fun getLastMessageEpoch(): Long {
        return lastMessageAt.parseAsISO8601().toEpochSecond()
    }

    fun copyFrom(data: ConversationData) {
        id = data.id
        title = data.title
        subtitle = data.subtitle
        channelName = data.channelName
        type = data.type
        avatarUrls = data.avatarUrls
        memberCount = data.memberCount
        isMuted = data.isMuted
        otherUserIds = data.otherUserIds
        createdAt = data.createdAt
        updatedAt = data.updatedAt
        lastMessageAt = data.lastMessageAt
        bookmarkedAt = data.bookmarkedAt
        rootConversation = data.rootConversation
        unreadMessageCount = data.unreadMessageCount
        lastReadMessageId = data.lastReadMessageId
        lastMessage = data.lastMessage
        parentMessage = data.parentMessage
        users = data.users.toMutableList()
    }

    override val isEmpty: Boolean
        get() = id <= -1L

    fun updateFromRealtime(messagePayload: ChatMessagePayload) {
        if (messagePayload.isNewMessage) {
            lastMessageAt = messagePayload.message.createdAt
            // System messages don't count as unread
            if (!messagePayload.message.isSystemMessage) {
                unreadMessageCount++
            }
            lastMessage = messagePayload.message
        }
    }
}
