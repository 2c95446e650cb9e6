/*
 * Zero-argument action over a TextFieldDecoratorModifierNode whose id selects one node operation.
 * Those operations are reading the untransformed text, launching DecoratorNodeCoroutine variants,
 * syncing window info and focus, requesting autofill, reporting receive-content configuration,
 * passing the IME action to g, requesting focus or showing toolbars, and setting the selection
 * toolbar state. Launching branches return true right after launch without waiting, and the rest
 * return a value or Unit.
 */
package unnamed

import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.content.internal.getReceiveContentConfiguration
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import androidx.compose.foundation.text.input.internal.a
import androidx.compose.foundation.text.input.internal.b
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.requestAutofill
import androidx.compose.ui.platform.LocalWindowInfo
import kotlinx.coroutines.launch

class TextFieldDecoratorAction(
    private val node: TextFieldDecoratorModifierNode,
    private val id: Byte,
) : () -> Any? {

    override fun invoke(): Any? {
        when (id) {
            0.toByte() -> return node.q.untransformedText.toString()
            1.toByte() -> {
                node.coroutineScope.launch(block = DecoratorNodeCoroutine(node, null, 0))
                return true
            }
            2.toByte() -> {
                node.coroutineScope.launch(block = DecoratorNodeCoroutine(node, null, 1))
                return true
            }
            3.toByte() -> {
                // Reads the current window info first, then copies f() into s.isFocused. When f()
                // is true, a DecoratorNodeCoroutine with id 4 is launched only if no job is stored
                // yet. When it is false, the stored job is cancelled and cleared, so repeated
                // calls keep at most one running.
                node.G = node.currentValueOf(LocalWindowInfo)
                node.s.isFocused = node.f()
                if (node.f() && node.H == null) {
                    node.H = node.coroutineScope.launch(block = DecoratorNodeCoroutine(node, null, 4))
                } else if (!node.f()) {
                    node.H?.cancel()
                    node.H = null
                }
                return Unit
            }
            // Ids 4 and 5 do the same thing.
            4.toByte() -> {
                node.requestAutofill()
                return Unit
            }
            5.toByte() -> {
                node.requestAutofill()
                return Unit
            }
            6.toByte() -> return node.getReceiveContentConfiguration()
            // Returns b when a receive-content configuration exists and a otherwise.
            7.toByte() ->
                if (node.getReceiveContentConfiguration() != null)
                    return b
                else
                    return a
            8.toByte() ->
                return node.g(node.w.imeActionOrDefault)
            9.toByte() -> {
                node.coroutineScope.launch(block = DecoratorNodeCoroutine(node, null, 2))
                return true
            }
            10.toByte() -> {
                // Focus is requested only when the focusable node is attached; if it is detached,
                // nothing happens and the branch still returns true.
                if (!node.f()) {
                    val focusableNode: FocusableNode = node.C
                    if (focusableNode.isAttached) {
                        focusableNode.requestFocus()
                    }
                } else if (!node.v) {
                    node.h().show()
                }
                return true
            }
            11.toByte() -> {
                if (!node.f()) {
                    val focusableNode: FocusableNode = node.C
                    if (focusableNode.isAttached) {
                        focusableNode.requestFocus()
                    }
                }
                // Unlike id 10, this sets the selection toolbar state whether or not focus was
                // requested.
                node.s.updateTextToolbarState(TextToolbarState.Selection)
                return true
            }
            12.toByte() -> {
                if (node.L != null) {
                    node.h().show()
                } else {
                    node.i(true)
                }
                return Unit
            }
            else -> {
                node.textFieldSelectionState.updateTextToolbarState(TextToolbarState.Selection)
                return Unit
            }
        }
    }
}
