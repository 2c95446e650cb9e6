package com.syrino.android.app.analytics

/** The kind of an analytics event; [action] is the name the backend records. */
enum class Action(val action: String) {
    CLICK("click"),
    VIEW_SCREEN("view_screen"),
    VIEW_VIDEO("view_video"),
    MEDIA_PLAYER("media_player"),
}
