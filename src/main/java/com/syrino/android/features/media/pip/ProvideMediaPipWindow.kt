package com.syrino.android.features.media.pip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/** The id of the floating media window that the media of [source] (a post's id) play in. */
fun mediaPipWindowKeyFor(source: Any): String = "media-pip:$source"

/** Puts the media of [content] in the floating media window [windowId]. */
@Composable
fun ProvideMediaPipWindow(windowId: String, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalMediaPipWindowId provides windowId, content = content)
}
