package com.syrino.android.data.constants

/** Where the app stands: still launching, or running its main screen. */
enum class AppState { LAUNCHING, NORMAL }
