/*
 * Inspector callback that does nothing, leaving the inspector info unchanged.
 */
package unnamed

import androidx.compose.ui.platform.InspectorInfo

object InspectorInfoNoOp : Function1<InspectorInfo, Unit> {
    override fun invoke(info: InspectorInfo) { }
}
