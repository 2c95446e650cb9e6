/*
 * Adapts one mutable android.graphics.Region to the Compose SemanticsRegion interface. set,
 * difference and intersect all change that single region in place, and getBounds turns its
 * bounding Rect into an IntRect.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.Region;

import androidx.compose.ui.graphics.RectHelper_androidKt;
import androidx.compose.ui.semantics.SemanticsRegion;
import androidx.compose.ui.unit.IntRect;

public final class AndroidSemanticsRegion implements SemanticsRegion {
   public final Region region = new Region();

   @Override
   public final boolean difference(IntRect other) {
      int left = other.getLeft();
      int top = other.getTop();
      int right = other.getRight();
      int bottom = other.getBottom();
      Region.Op op = Region.Op.DIFFERENCE;
      return this.region.op(left, top, right, bottom, op);
   }

   @Override
   public final IntRect getBounds() {
      Rect bounds = this.region.getBounds();
      return RectHelper_androidKt.toComposeIntRect(bounds);
   }

   @Override
   public final boolean intersect(SemanticsRegion other) {
      // The cast means other must be an AndroidSemanticsRegion; any other SemanticsRegion throws
      // ClassCastException here.
      return this.region.op(((AndroidSemanticsRegion)other).region, Region.Op.INTERSECT);
   }

   @Override
   public final boolean isEmpty() {
      return this.region.isEmpty();
   }

   @Override
   public final void set(IntRect other) {
      int left = other.getLeft();
      int top = other.getTop();
      int right = other.getRight();
      int bottom = other.getBottom();
      this.region.set(left, top, right, bottom);
   }
}
