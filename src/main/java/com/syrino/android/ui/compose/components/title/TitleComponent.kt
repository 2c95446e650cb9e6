package com.syrino.android.ui.compose.components.title

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.syrino.android.app.theme.MNTheme

/**
 * A screen's title bar: leading (e.g. a back button) at the start, content filling the middle,
 * trailing at the end, on the fill of the model's colour style, with a divider under it when the
 * model asks for one.
 */
@Composable
fun TitleComponent(
    model: TitleModel,
    modifier: Modifier = Modifier,
    leading: (@Composable () -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
) {
    val fill = if (model.colorStyle == ColorStyle.DEFAULT) MNTheme.colors.surface else Color.Transparent
    Column(modifier.fillMaxWidth().background(fill)) {
        Row(
            modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = MNTheme.spaces.spacing050),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            leading?.invoke()
            Box(Modifier.weight(1f).padding(horizontal = MNTheme.spaces.spacing100)) { content?.invoke() }
            trailing?.invoke()
        }
        if (model.hasBottomDivider) {
            Divider(color = MNTheme.colors.border)
        }
    }
}
