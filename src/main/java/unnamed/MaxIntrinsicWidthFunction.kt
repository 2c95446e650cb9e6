package unnamed

import androidx.compose.ui.layout.IntrinsicMeasurable

object MaxIntrinsicWidthFunction : Function2<IntrinsicMeasurable, Int, Int> {
  /**
   * [height] is the available height, and the child's maximum intrinsic width is returned.
   */
  override fun invoke(measurable: IntrinsicMeasurable, height: Int): Int = measurable.maxIntrinsicWidth(height)
}
