/*
 * Shows the system media-route button inside Compose, limited to routes that can play remote
 * video, so the user can pick a cast device.
 */
package com.syrino.android.features.media.inline.cast

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector

/** The cast button: the system's media-route picker for devices that play remote video. */
@Composable
fun InlineVideoCastButton(modifier: Modifier = Modifier) {
    // The factory runs once, when the view is created; later recompositions only reapply the
    // modifier.
    AndroidView(
        factory = { context ->
            MediaRouteButton(context).apply {
                // Only routes that declare the remote-playback category are offered.
                routeSelector = MediaRouteSelector.Builder()
                    .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
                    .build()
            }
        },
        modifier = modifier.testTag("Video Cast Button"),
    )
}
