package com.syrino.android.app.component.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A full row that acts as one button: tapping anywhere on it runs onClick. */
@Composable
fun ButtonRowComponent(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Box(modifier.clickable(onClick = onClick).heightIn(min = 44.dp), contentAlignment = Alignment.CenterStart) {
        content()
    }
}
