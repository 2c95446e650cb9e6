package com.syrino.android.data.constants

import com.google.gson.annotations.SerializedName

/** What a chat message carries, as the server names it. */
enum class ChatMessageType {
    @SerializedName("text") TEXT,
    @SerializedName("link") LINK,
    @SerializedName("emoji") EMOJI,
    @SerializedName("image") IMAGE,
    @SerializedName("image_text") IMAGE_TEXT,
    @SerializedName("file") FILE,
    @SerializedName("video") VIDEO,
    @SerializedName("audio") AUDIO,
    @SerializedName("system") SYSTEM,
}
