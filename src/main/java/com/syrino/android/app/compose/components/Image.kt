package com.syrino.android.app.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** A drawable of the app, drawn as it is; [contentDescription] null leaves it out of accessibility. */
@Composable
fun Image(
    @DrawableRes image: Int,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
) {
    androidx.compose.foundation.Image(painterResource(image), contentDescription, modifier)
}
