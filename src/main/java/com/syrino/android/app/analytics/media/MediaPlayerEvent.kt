package com.syrino.android.app.analytics.media

/** What a media player reports; the backend records each under its name in lower case. */
enum class MediaPlayerEvent {
    WATCHED_MEDIA,
}
