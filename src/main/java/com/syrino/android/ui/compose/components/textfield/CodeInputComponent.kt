/*
 * Composable lambdas that render CodeInput for previews: with its defaults, with a four-character
 * count, with prefilled state and horizontal padding, and with state carrying an error message.
 */
package com.syrino.android.ui.compose.components.textfield

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Each lambda passes a no-op onCodeEntered, so entering a code in these previews has no effect.
 */
val codeInputPreview = @Composable {
    CodeInput(onCodeEntered = {})
}

val codeInputFourCharactersPreview = @Composable {
    CodeInput(onCodeEntered = {}, characterCount = 4)
}

val codeInputPrefilledPreview = @Composable {
    CodeInput(
        onCodeEntered = {},
        state = CodeInputState(5, "1234 7890 0009"),
        modifier = Modifier.padding(horizontal = 48.dp)
    )
}

val codeInputErrorPreview = @Composable {
    CodeInput(
        onCodeEntered = {},
        state = CodeInputState(4, "12345", "This is an error")
    )
}
