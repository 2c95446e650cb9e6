package unnamed

import androidx.compose.ui.layout.Placeable
import com.syrino.android.extensions.half
import kotlin.jvm.internal.Ref

/**
 * Placement block for a custom layout.
 *
 * The [variant] selects the arrangement:
 * - 0: places two children at the given offsets, the second at the vertical offset held by [pc].
 * - 1: places three children in a row, vertically centered: the first at the start, the second
 *   horizontally centered and the third end-aligned, starting no further than [p4] from the end.
 */
class PlacementLayoutLambda : (Placeable.PlacementScope) -> Unit {
    private val variant: Byte
    private val p0: Placeable
    private val p1: Int
    private val p2: Int
    private val p3: Placeable
    private val p4: Int
    private val pc: Any

    /**
     * Variant 1: p1 is the row height used for vertical centering and p2 the row width. center is
     * stored in p3, after rowWidth.
     */
    constructor(
        start: Placeable,
        rowHeight: Int,
        center: Placeable,
        rowWidth: Int,
        end: Placeable,
        endInset: Int,
    ) {
        this.variant = 1
        this.p0 = start
        this.p1 = rowHeight
        this.p2 = rowWidth
        this.p3 = center
        this.p4 = endInset
        this.pc = end
    }

    /**
     * Variant 0: secondY's element is read only when placement runs, so changes made to it after
     * construction take effect.
     */
    constructor(
        first: Placeable,
        firstX: Int,
        firstY: Int,
        second: Placeable,
        secondX: Int,
        secondY: Ref.IntRef,
    ) {
        this.variant = 0
        this.p0 = first
        this.p1 = firstX
        this.p2 = firstY
        this.p3 = second
        this.p4 = secondX
        this.pc = secondY
    }

    override fun invoke(scope: Placeable.PlacementScope) {
        when (variant.toInt()) {
            0 -> {
                val ref = pc as Ref.IntRef
                // Here p1 is the x offset and p2 the y offset of the first child.
                with(scope) { p0.placeRelative(p1, p2) }
                val secondY = ref.element
                with(scope) { p3.placeRelative(p4, secondY) }
            }
            else -> {
                val end = pc as Placeable
                val halfMax = half(p1)
                with(scope) {
                    p0.placeRelative(0, halfMax - half(p0.height))
                    p3.placeRelative(half(p2) - half(p3.width), halfMax - half(p3.height))
                    // Example with p2 = 300 and p4 = 80: a 50-wide child gets x = max(220, 250) =
                    // 250, flush with the end. A 100-wide child gets max(220, 200) = 220, so it
                    // starts 80 from the end.
                    end.placeRelative(maxOf(p2 - p4, p2 - end.width), halfMax - half(end.height))
                }
            }
        }
    }
}
