/*
 * Starts a new press at the given offset on a text field's selection state. It first emits Cancel
 * for any press still recorded, so collectors never see two open presses, then emits the Press and
 * records it as the current one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.ui.geometry.Offset

suspend fun TextFieldSelectionState.emitPressInteraction(
    offset: Offset,
    interactionSource: MutableInteractionSource
) {
    val pressInteraction = pressInteraction
    // If a Press Interaction exists, cancel it
    if (pressInteraction != null) {
        interactionSource.emit(PressInteraction.Cancel(pressInteraction))
        this.pressInteraction = null
    }
    PressInteraction.Press(offset).also {
        interactionSource.emit(it)
        // Recording it here is what lets the next call find and cancel this press.
        this.pressInteraction = it
    }
}
