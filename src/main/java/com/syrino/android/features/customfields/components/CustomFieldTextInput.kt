/*
 * Holds the shared body of every custom field input; the variants differ only in their hint and
 * modifier. The text is kept locally, and each keystroke checks it against the field's input type
 * before passing it on, so the error shown always matches the latest text.
 */
package com.syrino.android.features.customfields.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.customfields.models.CustomFieldErrorState
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.textfield.TextField

/** A custom field's title over a text field holding its answer in [hint]'s format, and the answer's error. */
@Composable
internal fun CustomFieldTextInput(
    customField: CustomField,
    errorState: CustomFieldErrorState,
    modifier: Modifier,
    hint: String,
    onValueChange: (String) -> Unit,
) {
    // Keyed on the field id, so a different field starts from its saved value, while recomposing
    // with the same field keeps what the user typed.
    var answer by remember(customField.id) { mutableStateOf(customField.value) }
    Column(modifier) {
        TextComponent(AnnotatedString(customField.title), MNTheme.typography.labelMedium, color = MNTheme.colors.textSecondary)
        TextField(
            answer,
            {
                answer = it
                // Checked before onValueChange, so the error state is already updated by the time
                // the caller sees the new value.
                errorState.check(customField, it)
                onValueChange(it)
            },
            Modifier.fillMaxWidth(),
            error = errorState.errorFor(customField),
            hintText = hint,
        )
    }
}
