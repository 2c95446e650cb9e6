package com.syrino.android.ui.compose.components.imagegallery

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** How a gallery draws its tiles: each [tileSize] square with [spacing] after it. */
data class MultiImageGalleryStyle(val tileSize: Dp = 120.dp, val spacing: Dp = 8.dp)
