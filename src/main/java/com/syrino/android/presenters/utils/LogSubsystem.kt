package com.syrino.android.presenters.utils

import timber.log.Timber

/** A part of the app whose log lines are tagged with its name, to follow it alone. */
enum class LogSubsystem {
    /** The scrolling of the main screen and the pages within it. */
    MAIN_SCREEN_SCROLL;

    fun log(message: String) = Timber.tag(name).d(message)
}
