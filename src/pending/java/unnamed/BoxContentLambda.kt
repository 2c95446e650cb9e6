/*
 * Emits one layout node that uses a bottom-start box measure policy with a plain Modifier, then
 * emits the wrapped content inside it. It follows the composer's node protocol. It starts a
 * reusable node, creates or reuses it, then applies the measure policy, the locals, the key hash
 * and the modifier before the content. When the composer reports nothing to do, the whole group is
 * skipped.
 */
package unnamed

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode

/** Emits a bottom-start aligned box around [content]. */
class BoxContentLambda(private val content: Function2<Composer, Int, Unit>) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The low two bits of p2 decide the first argument: a value of 2 means the inputs are
        // unchanged, so the group may be skipped, while 0, 1 or 3 pass true; bit 0 is passed on as
        // well.
        if (p1.shouldExecute((p2 and 3) != 2, p2 and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(1344395458, p2, -1, "androidx.compose.material3.DatePickerHeader.<anonymous>.<anonymous> (DatePicker.kt:1692)")
            }
            val bottomStart = Alignment.BottomStart
            val companion = Modifier
            // false means min constraints are not propagated to the child, and a cached policy may
            // be reused for this alignment.
            val policy = maybeCachedBoxMeasurePolicy(bottomStart, false)
            val currentCompositeKeyHash = p1.compoundKeyHash
            val currentCompositionLocalMap = p1.currentCompositionLocalMap
            val modifier = p1.materializeModifier(companion)
            val nodeCompanion = ComposeUiNode.Companion
            val constructor = nodeCompanion.Constructor
            // A missing applier is reported before any node is started.
            if (p1.applier == null) {
                invalidApplier()
            }
            p1.startReusableNode()
            // While inserting, a new node is built with ComposeUiNode's constructor; otherwise the
            // node already at this position is reused.
            if (p1.inserting) {
                p1.createNode(constructor)
            } else {
                p1.useNode()
            }
            val nodeComposer = p1
            val setKeyHash = NodeUpdates.setMeasurePolicyAndLocals(nodeCompanion, nodeComposer, policy, nodeComposer, currentCompositionLocalMap)
            // The key hash is written only on insertion or when the remembered value differs from
            // the current compound key hash.
            if (nodeComposer.inserting || nodeComposer.rememberedValue() != currentCompositeKeyHash) {
                NodeUpdates.setCompositeKeyHash(currentCompositeKeyHash, nodeComposer, currentCompositeKeyHash, setKeyHash)
            }
            val changed = NodeContent.setModifier(nodeCompanion, nodeComposer, modifier, 0)
            // The trace is closed only when emitContent returns true.
            if (NodeContent.emitContent(content, p1, changed)) {
                traceEventEnd()
            }
        } else {
            p1.skipToGroupEnd()
        }
    }
}
