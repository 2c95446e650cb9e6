package com.syrino.android.app.theme

import androidx.appcompat.app.AppCompatDelegate

/** Whether the app shows light or dark, or follows the device's setting. */
enum class AppContrastMode(val nightMode: Int) {
    FOLLOW_SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
    LIGHT(AppCompatDelegate.MODE_NIGHT_NO),
    DARK(AppCompatDelegate.MODE_NIGHT_YES)
}
