package com.syrino.android.ui.compose.components.spinner

/** Where a spinner sits: DEFAULT on the app's surfaces (theme colour), ON_IMAGE over pictures and video (white). */
enum class SpinnerStyle {
    DEFAULT,
    ON_IMAGE,
}
