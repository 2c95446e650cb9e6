package unnamed

import androidx.compose.ui.layout.IntrinsicMeasurable

object MaxIntrinsicWidthFunction : Function2<IntrinsicMeasurable, Int, Int> {
  /**
   * p1 is the available height, and the child's maximum intrinsic width is returned.
   */
  override fun invoke(p0: IntrinsicMeasurable, p1: Int): Int = p0.maxIntrinsicWidth(p1)
}
