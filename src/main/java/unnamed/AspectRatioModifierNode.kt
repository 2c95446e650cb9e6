/*
 * Sizes a single child to a fixed width-to-height ratio in Compose layout. measure tries up to
 * eight candidate sizes, each built from one bound of the incoming constraints and aspectRatio, in
 * an order set by preferHeight. Candidates those constraints accept are tried first, then any
 * positive size, and the first hit becomes the child's fixed constraints. The four helpers return
 * IntSize.Zero as a "no fit" result, which measure turns into null so the chain falls through. The
 * intrinsic overrides answer from the ratio alone when the given dimension is finite and ask the
 * child otherwise.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.layout.isSatisfiedBy
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

/**
 * aspectRatio is width over height, so 1.5f means half again as wide as tall; both fields are read
 * anew on every measure and intrinsic query.
 */
internal class AspectRatioModifierNode(
    var aspectRatio: Float,
    var preferHeight: Boolean
): Modifier.Node(), LayoutModifierNode {
    /**
     * Keeps the full max height and derives the width from it, e.g. ratio 1.5 and maxHeight 200
     * give 300 x 200; an unbounded max height yields no candidate.
     */
    fun maxHeight(constraints: Constraints, enforceConstraints: Boolean): IntSize {
        val maxHeight = constraints.maxHeight

        if (maxHeight != Constraints.Infinity) {
            val width = Math.round(aspectRatio * maxHeight)
            // A width that rounds to zero or below, as from a zero bound or a non-positive ratio,
            // is rejected.
            if (width > 0) {
                // With enforceConstraints false the size is returned even if the derived width
                // breaks the width bounds, e.g. 300 against a maxWidth of 250.
                if (!enforceConstraints || constraints.isSatisfiedBy(width, maxHeight)) {
                    return IntSize(
                        width = width,
                        height = maxHeight
                    )
                }
            }
        }

        // Zero is the "no fit" signal that measure skips past.
        return IntSize.Zero
    }

    fun maxWidth(constraints: Constraints, enforceConstraints: Boolean): IntSize {
        val maxWidth = constraints.maxWidth

        if (maxWidth != Constraints.Infinity) {
            // Height is maxWidth divided by the ratio: 300 / 1.5 = 200, giving 300 x 200.
            val height = Math.round(maxWidth / aspectRatio)
            if (height > 0) {
                if (!enforceConstraints || constraints.isSatisfiedBy(maxWidth, height)) {
                    return IntSize(
                        width = maxWidth,
                        height = height
                    )
                }
            }
        }

        return IntSize.Zero
    }

    fun minHeight(constraints: Constraints, enforceConstraints: Boolean): IntSize {
        val minHeight = constraints.minHeight
        // Unlike the max helpers there is no Infinity check; with minHeight 0 the width rounds to
        // 0 and the candidate is rejected.
        val width = Math.round(aspectRatio * minHeight)
        if (width > 0) {
            if (!enforceConstraints || constraints.isSatisfiedBy(width, minHeight)) {
                return IntSize(
                    width = width,
                    height = minHeight
                )
            }
        }

        return IntSize.Zero
    }

    fun minWidth(constraints: Constraints, enforceConstraints: Boolean): IntSize {
        val minWidth = constraints.minWidth
        // With minWidth 0 the height is 0, so this candidate fails the same way.
        val height = Math.round(minWidth / aspectRatio)
        if (height > 0) {
            if (!enforceConstraints || constraints.isSatisfiedBy(minWidth, height)) {
                return IntSize(
                    width = minWidth,
                    height = height
                )
            }
        }

        return IntSize.Zero
    }

    /**
     * For a finite width the answer comes from the ratio, not the child: width 300 at ratio 1.5
     * gives 200.
     */
    override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ) = if (width != Constraints.Infinity) Math.round(width / aspectRatio) else measurable.maxIntrinsicHeight(width)

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // Each takeIf turns the Zero signal into null so the next candidate runs, and all enforced
        // tries precede the unenforced ones. E.g. ratio 1.5, maxHeight 200, maxWidth 250:
        // maxHeight gives 300 x 200, which breaks maxWidth, so maxWidth gives 250 x 167 (166.67
        // rounded) and wins.
        val size =
            if (preferHeight) {
                maxHeight(
                    constraints = constraints,
                    enforceConstraints = true
                ).takeIf { size -> size != IntSize.Zero } ?: maxWidth(
                    constraints = constraints,
                    enforceConstraints = true
                ).takeIf { size -> size != IntSize.Zero } ?: minHeight(
                    constraints = constraints,
                    enforceConstraints = true
                ).takeIf { size -> size != IntSize.Zero } ?: minWidth(
                    constraints = constraints,
                    enforceConstraints = true
                ).takeIf { size -> size != IntSize.Zero } ?: maxHeight(
                    constraints = constraints,
                    enforceConstraints = false
                ).takeIf { size -> size != IntSize.Zero } ?: maxWidth(
                    constraints = constraints,
                    enforceConstraints = false
                ).takeIf { size -> size != IntSize.Zero } ?: minHeight(
                    constraints = constraints,
                    enforceConstraints = false
                ).takeIf { size -> size != IntSize.Zero } ?: minWidth(
                    constraints = constraints,
                    enforceConstraints = false
                ).takeIf { size -> size != IntSize.Zero } ?: IntSize.Zero
            }
            else {
                // Same chain with width-based candidates tried before height-based ones.
                maxWidth(
                    constraints = constraints,
                    enforceConstraints = true
                ).takeIf { size -> size != IntSize.Zero } ?: maxHeight(
                    constraints = constraints,
                    enforceConstraints = true
                ).takeIf { size -> size != IntSize.Zero } ?: minWidth(
                    constraints = constraints,
                    enforceConstraints = true
                ).takeIf { size -> size != IntSize.Zero } ?: minHeight(
                    constraints = constraints,
                    enforceConstraints = true
                ).takeIf { size -> size != IntSize.Zero } ?: maxWidth(
                    constraints = constraints,
                    enforceConstraints = false
                ).takeIf { size -> size != IntSize.Zero } ?: maxHeight(
                    constraints = constraints,
                    enforceConstraints = false
                ).takeIf { size -> size != IntSize.Zero } ?: minWidth(
                    constraints = constraints,
                    enforceConstraints = false
                ).takeIf { size -> size != IntSize.Zero } ?: minHeight(
                    constraints = constraints,
                    enforceConstraints = false
                ).takeIf { size -> size != IntSize.Zero } ?: IntSize.Zero
            }

        // Fixed constraints force the child to exactly the chosen size; if no candidate was found
        // the child gets the incoming constraints unchanged.
        val placeable =
            measurable.measure(
                if (size != IntSize.Zero) Constraints.fixed(size.width, size.height) else constraints
            )

        // The layout takes the child's measured size and places it at the origin.
        return layout(placeable.width, placeable.height) { placeable.place(0, 0) }
    }

    /**
     * Mirror of maxIntrinsicHeight: height 200 at ratio 1.5 gives width 300.
     */
    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int
    ) = if (height != Constraints.Infinity) Math.round(height * aspectRatio) else measurable.maxIntrinsicWidth(height)

    /**
     * Min intrinsics use the same formulas as the max ones, so for finite input min and max agree.
     */
    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ) = if (width != Constraints.Infinity) Math.round(width / aspectRatio) else measurable.minIntrinsicHeight(width)

    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int
    ) = if (height != Constraints.Infinity) Math.round(height * aspectRatio) else measurable.minIntrinsicWidth(height)
}
