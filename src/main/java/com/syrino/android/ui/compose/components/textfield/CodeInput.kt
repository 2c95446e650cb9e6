/*
 * Keeps a fixed-length code in observable state and draws it as a row of boxes. Each edit goes
 * through CodeInputState.update, which normalizes the text, clears the error and reports
 * completion. CodeInput then hands the full code up. An error set on the state turns every border
 * red and shows as a line below.
 */
package com.syrino.android.ui.compose.components.textfield

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.syrino.android.app.theme.MNTheme

/**
 * The text of a code input of characterCount characters. White space is dropped and text past the
 * count is cut off; error, when set, shows under the boxes.
 */
class CodeInputState(val characterCount: Int, text: String = "", error: String? = null) {
    /**
     * Normalized at construction too, so even an initial text holds no white space and fits the
     * count. Only update changes it later.
     */
    var text by mutableStateOf(normalize(text))
        private set
    /**
     * Settable from outside to show an error; the next update clears it.
     */
    var error by mutableStateOf(error)

    /**
     * Because normalize cuts the text to characterCount, its length can reach the count but never
     * pass it.
     */
    val isComplete: Boolean get() = text.length == characterCount

    /** Takes the typed text; true when this completes the code. */
    fun update(input: String): Boolean {
        // Example with a count of 6: the input "12 34567" loses its space, giving "1234567", and
        // is cut to "123456", so update returns true.
        text = normalize(input)
        error = null
        return isComplete
    }

    private fun normalize(input: String) = input.filterNot { it.isWhitespace() }.take(characterCount)
}

/** One box per character of the code; onCodeEntered gets the code once every box is filled. */
@Composable
fun CodeInput(
    onCodeEntered: (String) -> Unit,
    modifier: Modifier = Modifier,
    characterCount: Int = 6,
    state: CodeInputState = remember(characterCount) { CodeInputState(characterCount) },
) {
    val colors = MNTheme.colors
    Column(modifier) {
        // Every change that leaves the code full calls onCodeEntered, not only the first one. The
        // decoration box never draws the field's inner text, only the boxes.
        BasicTextField(
            value = state.text,
            onValueChange = { if (state.update(it)) onCodeEntered(state.text) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            decorationBox = {
                Row(horizontalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing100)) {
                    repeat(state.characterCount) { index ->
                        Box(
                            Modifier
                                .size(40.dp, 48.dp)
                                .border(
                                    1.dp,
                                    if (state.error != null) colors.error else colors.border,
                                    MNTheme.shapes.small,
                                ),
                            contentAlignment = Alignment.Center,
                        ) {
                            // getOrNull gives empty text past the typed length, so with "12"
                            // typed, boxes 2 to 5 stay blank.
                            Text(
                                state.text.getOrNull(index)?.toString().orEmpty(),
                                style = MNTheme.typography.headingSmall.style,
                                color = colors.textPrimary,
                            )
                        }
                    }
                }
            },
        )
        // Shown only while error is non-null, which is also when every border takes the error
        // colour.
        state.error?.let {
            Text(
                it,
                style = MNTheme.typography.labelSmall.style,
                color = colors.error,
                modifier = Modifier.padding(top = MNTheme.spaces.spacing050),
            )
        }
    }
}
