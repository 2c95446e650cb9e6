package com.syrino.android.features.course.constants

/** The media a lesson holds; audio and video lessons can play from the table of contents. */
enum class TocMediaKind(val isPlayable: Boolean) {
    NONE(false),
    AUDIO(true),
    VIDEO(true),
}
