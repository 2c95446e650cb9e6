package com.syrino.android.features.media.pip

import androidx.compose.runtime.compositionLocalOf

/** The id of the floating media window a composable sits in; null in the app's own window. */
val LocalMediaPipWindowId = compositionLocalOf<String?> { null }
