package com.syrino.android.ui.compose.components.title

/** The navigation button at the start of a navigation title: Back goes back a screen. */
enum class NavigationMode { Back }
