/*
 * One preview lambda stacks four TextField variants in a padded Column: an editable field, one set
 * to TextFieldState.DISALLOWED, one given an error string, and an empty one showing hint text.
 */
package com.syrino.android.ui.compose.components.textfield

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

val textFieldPreview = @Composable {
    // Remembered state keeps the first field's text across recompositions; without remember, typed
    // text would reset to empty on every recomposition.
    val textState = remember { mutableStateOf("") }

    Column(Modifier.padding(PxToDp(16))) {
        TextField(
            value = textState.value,
            onValueChange = { textState.value = it }
        )

        // The remaining fields pass fixed values and no-op callbacks, so any edits are dropped and
        // they always show the same content.
        TextField(
            value = "Disabled",
            onValueChange = {},
            state = TextFieldState.DISALLOWED
        )

        TextField(
            value = "Error",
            onValueChange = {},
            error = "This does not compute"
        )

        TextField(
            value = "",
            onValueChange = {},
            hintText = "This is a hint text"
        )
    }
}
