/*
 * Draws a search row: a muted magnifier icon, then a single-line BasicTextField that fills the
 * remaining width. The field reads and writes the model's TextFieldState directly, so the typed
 * text is held by the model rather than by this function. The field's decorator stacks the hint
 * and the input in one Box and shows the hint only while the text is blank.
 */
package com.syrino.android.ui.components.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/** A one-line search field with a magnifier; the model's hint shows while the text is blank. */
@Composable
fun SearchComponent(
    model: SearchModel,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(MNTheme.spaces.spacing100),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it.
        Icon(Icons.Filled.Search, contentDescription = null, tint = MNTheme.colors.iconMuted)
        BasicTextField(
            state = model.textFieldState,
            modifier = Modifier.weight(1f).padding(start = MNTheme.spaces.spacing100),
            lineLimits = TextFieldLineLimits.SingleLine,
            textStyle = MNTheme.typography.body.style.copy(color = MNTheme.colors.textPrimary),
            cursorBrush = SolidColor(MNTheme.colors.textPrimary),
            decorator = { field ->
                Box {
                    // Blank rather than empty, so text made only of spaces still shows the hint;
                    // the hint is drawn first, beneath the input.
                    if (model.textFieldState.text.isBlank()) {
                        TextComponent(
                            TextModel(model.hintText, textColor = MNTheme.colors.textTertiary),
                            MNTheme.typography.body,
                            Modifier.testTag("Search Component Hint"),
                        )
                    }
                    // The decorator must call field() for the editable text and cursor to appear.
                    field()
                }
            },
        )
    }
}
