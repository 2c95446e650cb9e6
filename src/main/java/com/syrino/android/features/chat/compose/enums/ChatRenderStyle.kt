package com.syrino.android.features.chat.compose.enums

/** How a chat screen draws its messages: the people's chat, or the assistant's (cohost) chat. */
enum class ChatRenderStyle { DEFAULT, COHOST }
