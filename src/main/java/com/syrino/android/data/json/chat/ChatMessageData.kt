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
}
