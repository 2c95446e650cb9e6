package com.syrino.android.ui.compose.components.textfield

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

/** A sample text field for previews, taking what is typed; [isDisallowed] shows it closed to input. */
@Composable
fun TextFieldSample(isDisallowed: Boolean, modifier: Modifier) {
    var value by remember { mutableStateOf("") }
    TextField(value, { value = it }, modifier, if (isDisallowed) TextFieldState.DISALLOWED else TextFieldState.ENABLED, hintText = "Sample")
}
