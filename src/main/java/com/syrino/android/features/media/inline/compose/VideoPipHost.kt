package com.syrino.android.features.media.inline.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.media.inline.VideoPipVisibilityRegistry

/** The floating video card over the app's screens, at the bottom end, while a video plays off screen. */
@Composable
fun VideoPipHost() {
    val visibilityKey by VideoPipVisibilityRegistry.version.collectAsState()
    val model = rememberVideoPipCardModel(visibilityKey) ?: return
    Box(Modifier.fillMaxSize().padding(MNTheme.spaces.spacing200), contentAlignment = Alignment.BottomEnd) {
        VideoPipCard(model)
    }
}
