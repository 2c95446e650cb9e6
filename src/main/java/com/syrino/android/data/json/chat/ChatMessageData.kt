package com.syrino.android.data.json.chat

import com.google.gson.annotations.SerializedName
import com.syrino.android.data.constants.ChatMessageType
import com.syrino.android.data.json.JsonData
import com.syrino.android.data.json.PersonThinData

/** A chat message as the server sends it. */
data class ChatMessageData(
    @JvmField
    @SerializedName("id")
    var id: Long = -1L,
    @JvmField
    @SerializedName("type")
    var type: ChatMessageType? = null,
    @JvmField
    @SerializedName("text")
    var htmlText: String = "",
    @JvmField
    @SerializedName("created_at")
    var createdAt: String = "",
    @JvmField
    @SerializedName("user")
    var user: PersonThinData = PersonThinData(),
    @JvmField
    @SerializedName("thumbnail_url")
    var thumbnailUrl: String = "",
    @JvmField
    @SerializedName("file_name")
    var fileName: String = "",
    @JvmField
    @SerializedName("link")
    var link: String = "",
    @JvmField
    @SerializedName("embedded_link")
    var embeddedLink: EmbeddedLinkData = EmbeddedLinkData(),
    @JvmField
    @SerializedName("audio_asset")
    var audioAsset: ChatAudioAssetData? = null,
    /** The raw JSON of a cohost card, when the message carries one. */
    @JvmField
    @SerializedName("chat_card")
    var chatCard: String? = null,
    /** The raw JSON of a cohost artifact, when the message carries one. */
    @JvmField
    @SerializedName("artifact")
    var artifact: String? = null,
    @JvmField
    @SerializedName("system_event_kind")
    var systemEventKind: String? = null,
) : JsonData() {

    val hasEmbeddedLink: Boolean
        get() = !embeddedLink.isEmpty

    /** A message that tells of an event in the conversation rather than something someone said. */
    val isSystemMessage: Boolean
        get() = !systemEventKind.isNullOrEmpty()

    val systemEventKindEnum: SystemEventKind?
        get() = SystemEventKind.from(systemEventKind)

    override val isEmpty: Boolean
        get() = id <= -1L

    // cohost
    /** The assistant's interaction this message belongs to (its replies and cards); null for people's messages. */
    @SerializedName("interaction_id")
    var interactionId: Long? = null

    /** A message with text that can be copied: not a system message, not an empty one. */
    fun isCopyableChatMessage(): Boolean = !isSystemMessage && htmlText.isNotBlank()

    /** Written by the network's cohost user [cohostUserId]. */
    fun isCohostAuthoredMessage(cohostUserId: Long?): Boolean = cohostUserId != null && user.id == cohostUserId

    /**
     * A cohost reply that a member can rate: written by the cohost, part of an interaction, not yet
     * rated. Hosts own the assistant and don't rate its replies.
     */
    fun isRateableCohostReply(cohostUserId: Long?, isHost: Boolean, hasRated: Boolean): Boolean =
        isCohostAuthoredMessage(cohostUserId) && interactionId != null && !isHost && !hasRated
}
