/*
 * Lets a coroutine run the paste operation of a text field selection state; the file-level
 * suppressions give access to that Compose-internal type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState

class PasteContinuation(private val selectionState: TextFieldSelectionState) {
    suspend fun run() { selectionState.paste() }
}
