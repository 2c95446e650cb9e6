package com.syrino.android.features.chat.data

import com.google.gson.annotations.SerializedName

/** Where a conversation lives: a private chat, a space's chat, a live space, or a thread under a message. */
enum class ConversationType {
    @SerializedName("private") PRIVATE,
    @SerializedName("flex_space") FLEX_SPACE,
    @SerializedName("live_space") LIVE_SPACE,
    @SerializedName("conversation_thread") CONVERSATION_THREAD,
}
