/*
 * A two-argument callback applied to a LayoutNode. The Byte mode picks what part of the subcompose
 * state the value updates: mode 0 sets the composition context, mode 1 installs a measure policy
 * built from a measure block, and any other mode attaches subcomposition state to the node.
 */
package unnamed

import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.layout.LayoutNodeSubcompositionsState
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.Constraints
import kotlin.jvm.internal.Lambda

class SubcomposeLayoutAction(
    val state: SubcomposeLayoutState,
    val mode: Byte,
) : Lambda<Unit>(2), Function2<LayoutNode, Any?, Unit> {

    override fun invoke(node: LayoutNode, value: Any?) {
        when (mode.toInt()) {
            0 -> {
                val ctx = value as CompositionContext
                SubcomposeLayoutState.`_access$getState`(state).compositionContext = ctx
            }
            1 -> {
                val block = value as Function2<SubcomposeMeasureScope, Constraints, MeasureResult>
                // The new policy replaces whatever measure policy the node had.
                node.measurePolicy = SubcomposeLayoutState.`_access$getState`(state).createMeasurePolicy(block)
            }
            else -> {
                val sub = value as SubcomposeLayoutState
                // An existing subcompositions state on the node is reused. Otherwise one is built
                // from the node and state.a and stored on the node, so later calls find it.
                val subcompositionsState = node.subcompositionsState
                    ?: androidx.compose.ui.layout.LayoutNodeSubcompositionsState(
                        node,
                        state.a
                    ).also { node.subcompositionsState = it }
                state.b = subcompositionsState
                // The consistency check runs after state.b is assigned. The slot reuse policy is
                // then set from state.a, the same value used when building a new subcompositions
                // state.
                SubcomposeLayoutState.`_access$getState`(state).makeSureStateIsConsistent()
                SubcomposeLayoutState.`_access$getState`(state).slotReusePolicy = state.a
            }
        }
    }
}
