/*
 * Draws a title bar whose only content is a leading back arrow. Tapping the arrow calls
 * FullScreenContainerDialog.dismissIfShowing, which closes the full-screen dialog instead of going
 * through the fragment back stack.
 */
package com.syrino.android.features.networkdiscovery.screens

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import com.syrino.android.ui.compose.components.title.TitleComponent
import com.syrino.android.ui.compose.components.title.TitleModel
import com.syrino.android.ui.dialogs.FullScreenContainerDialog

/** The listing popup's title bar: a back arrow that closes the popup. */
@Composable
fun NetworkDiscoveryDetailBackHandler() {
    TitleComponent(
        model = TitleModel(false),
        leading = {
            IconButton(onClick = { FullScreenContainerDialog.dismissIfShowing() }) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
    )
}
