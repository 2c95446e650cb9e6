package com.syrino.android.features.drawer.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syrino.android.app.theme.MNTheme

/** Where the drawer's rows start their content. */
val DRAWER_CONTENT_START_PADDING = 16.dp

/** A thin full-width line between groups of drawer rows. */
fun LazyListScope.dividerItem() {
    item {
        Divider(Modifier.fillMaxWidth().padding(vertical = 8.dp), color = MNTheme.colors.border)
    }
}
