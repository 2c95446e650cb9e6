/*
 * Lays out a quick-create label as one vertically centred row: a small filled square in the theme
 * colour, then the text of the given string resource in the large label style.
 */
package com.syrino.android.features.drawer.components.quickcreate

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.text.TextComponent
import androidx.compose.ui.text.AnnotatedString

/** A quick-create row's label: a plus mark in the theme colour and the text. */
@Composable
fun ButtonLabelContent(@StringRes textId: Int) {
    // spacing200 separates the square from the text.
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing200)) {
        // A 20 dp square with 6 dp rounded corners, filled with the theme colour.
        Box(Modifier.size(20.dp).background(MNTheme.colors.theme, RoundedCornerShape(6.dp)))
        // The text is looked up from textId as the row composes.
        TextComponent(AnnotatedString(stringResource(textId)), MNTheme.typography.labelLarge)
    }
}
