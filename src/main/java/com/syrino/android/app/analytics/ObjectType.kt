package com.syrino.android.app.analytics

/** What an analytics event is about; [type] is the name the backend records. */
enum class ObjectType(val type: String) {
    BUTTON("button"),
    USER("user"),
    MEMBER_FUNNEL("member_funnel"),
    STREAK_CALENDAR("streak_calendar"),
    VIDEO("video"),
    MEDIA("media"),
}
