/*
 * Single-argument function object that marks an owner's alignment lines as not used during parent
 * layout.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.ui.node.AlignmentLinesOwner
import kotlin.jvm.internal.Lambda

object AlignmentUsageResetter : Lambda<Unit>(1),
    Function1<AlignmentLinesOwner, Unit> {

    override fun invoke(owner: AlignmentLinesOwner) {
        owner.alignmentLines.usedDuringParentLayout = false
    }
}
