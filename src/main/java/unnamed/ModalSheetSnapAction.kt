/*
 * Turns a byte kind into an action that moves a sheet. Each invocation first asks the sheet's
 * anchored drag state whether the target value is allowed, and only then launches the suspending
 * move in the given scope. The invocation returns at once, and the move runs later in the scope's
 * coroutine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "OPT_IN_USAGE_ERROR")

package unnamed

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sheet action that, if the sheet accepts the target value, moves the sheet there in [scope].
 * Targets by [kind]: 0 Hidden, 1 Expanded, 2 HalfExpanded, others Hidden.
 */
class ModalSheetSnapAction(
    private val state: ModalBottomSheetState,
    private val scope: CoroutineScope,
    private val kind: Byte
) : () -> Any {
    override fun invoke(): Any =
        when (kind.toInt()) {
            0 -> {
                // The confirmValueChange check runs synchronously, and when it refuses, no
                // coroutine is launched.
                if (state.anchoredDraggableState.confirmValueChange.invoke(ModalBottomSheetValue.Hidden)) {
                    scope.launch { state.hide() }
                }
                // Kinds 0 to 2 return true whether or not the move was launched.
                true
            }
            1 -> {
                if (state.anchoredDraggableState.confirmValueChange.invoke(ModalBottomSheetValue.Expanded)) {
                    scope.launch { state.expand() }
                }
                true
            }
            2 -> {
                if (state.anchoredDraggableState.confirmValueChange.invoke(ModalBottomSheetValue.HalfExpanded)) {
                    scope.launch { state.halfExpand() }
                }
                true
            }
            else -> {
                if (state.anchoredDraggableState.confirmValueChange.invoke(ModalBottomSheetValue.Hidden)) {
                    scope.launch { state.hide() }
                }
                // The fallback returns Unit instead of true, so callers that inspect the result
                // can tell an unknown kind apart from kind 0, even though both hide the sheet.
                Unit
            }
        }
}
