package com.syrino.android.features.course.constants

/** The player's state for one row's media; loading, playing and paused media is loaded. */
enum class TocPlaybackState(val isLoaded: Boolean) {
    IDLE(false),
    LOADING(true),
    PLAYING(true),
    PAUSED(true),
}
