package com.syrino.android.data.json.chat

/** The event a system message tells of, from its "system_event_kind". */
enum class SystemEventKind(val value: String) {
    MEMBER_JOINED("member_joined"),
    MEMBER_LEFT("member_left"),
    CONVERSATION_RENAMED("conversation_renamed");

    companion object {
        /** The kind named [value]; null for none or one this app doesn't know. */
        fun from(value: String?): SystemEventKind? = entries.firstOrNull { it.value == value }
    }
}
