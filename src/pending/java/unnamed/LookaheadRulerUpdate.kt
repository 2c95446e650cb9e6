package unnamed

import androidx.compose.ui.node.LookaheadCapablePlaceable

/** Executes a [RulersHolder]'s rulers callback against a placeable's ruler scope. */
class LookaheadRulerUpdate(
    val placeable: LookaheadCapablePlaceable,
    val rulerX: Long,
    val rulerY: Long,
    val modifier: RulersHolder
) : () -> Unit {
    override fun invoke() {
        // The scope fields are assigned before the rulers callback runs, so the callback sees
        // these values. A null callback is skipped.
        placeable.rulerScope.apply {
            a = false
            b = rulerX
            c = rulerY
            modifier.node.rulers?.invoke(this)
        }
    }
}
