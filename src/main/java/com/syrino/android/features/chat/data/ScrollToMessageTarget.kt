package com.syrino.android.features.chat.data

/**
 * The message a chat opens scrolled to. [parentMessageId] is the message it replies to, or -1 when
 * it replies to none.
 */
data class ScrollToMessageTarget(
    val messageId: Long,
    val parentMessageId: Long,
)
