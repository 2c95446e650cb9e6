package com.syrino.android.app.analytics.media

/** Where a playback request came from: the app itself, an inline player, the floating card or fullscreen. */
enum class PlaybackOrigin {
    SYSTEM,
    INLINE,
    FLOATING,
    FULLSCREEN,
}
