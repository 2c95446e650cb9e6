package com.syrino.android.extensions

import android.content.Context
import android.content.res.Configuration

/** True while the app shows its dark theme. */
val Context.isDarkMode: Boolean
    get() = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
