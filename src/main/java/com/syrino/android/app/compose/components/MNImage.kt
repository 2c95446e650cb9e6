/*
 * Draws a remote image over a placeholder in one Box. The placeholder stays until Coil reports a
 * successful load, and no image is requested for an empty URL.
 */
package com.syrino.android.app.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** The image at the URL [contentData]; [placeholder] shows while there is none or it hasn't loaded. */
@Composable
fun MNImage(
    contentData: String,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    placeholder: @Composable () -> Unit = {},
) {
    // This is keyed on contentData, so a new URL resets it to false and brings the placeholder
    // back. A failed load never sets it.
    var loaded by remember(contentData) { mutableStateOf(false) }
    Box(modifier) {
        if (!loaded) placeholder()
        // With an empty URL only the placeholder remains.
        if (contentData.isNotEmpty()) {
            AsyncImage(
                model = contentData,
                contentDescription = null,
                contentScale = contentScale,
                modifier = Modifier.fillMaxSize(),
                onSuccess = { loaded = true },
            )
        }
    }
}
