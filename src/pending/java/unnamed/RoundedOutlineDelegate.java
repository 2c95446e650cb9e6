/*
 * Decides whether a shape can be drawn as a plain round-rect outline and records the bounds and
 * corner radius that ClipOutlineProvider later reads. The a method computes this from the shape c
 * and the bounds d, widening d when only one side is rounded. It then picks between outline
 * clipping and a plain redraw based on b().
 */
package unnamed;

import android.graphics.RectF;
import android.view.View;

import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapeableDelegate;

public final class RoundedOutlineDelegate extends ShapeableDelegate {
    public float appliedCornerSize = 0.0f;
    public boolean roundRectApplied = false;

    public RoundedOutlineDelegate(View view) {
        // Installs the provider at construction, so the view gets its outline from this delegate
        // from the start.
        installOutlineProvider(view);
    }

    @Override // com.google.android.material.shape.ShapeableDelegate
    public final void a(View view) {
        // By default the corner size is zero and no round rect is applied, unless the shape is
        // already a round rect for these bounds.
        this.appliedCornerSize = this.c != null && this.d != null ? this.c.f.getCornerSize(this.d) : 0.0f;
        this.roundRectApplied = (this.d.isEmpty() || this.c == null) ? false : this.c.isRoundRect(this.d);
        if (!this.roundRectApplied && !this.d.isEmpty() && this.c != null && b && !this.c.isRoundRect(this.d)) {
            // Only shapes with a rounded treatment on all four corners are reshaped.
            if ((this.c.getTopLeftCorner() instanceof RoundedCornerTreatment) && (this.c.getTopRightCorner() instanceof RoundedCornerTreatment) && (this.c.getBottomLeftCorner() instanceof RoundedCornerTreatment) && (this.c.getBottomRightCorner() instanceof RoundedCornerTreatment)) {
                float cornerSize = this.c.getTopLeftCornerSize().getCornerSize(this.d);
                float cornerSize2 = this.c.getTopRightCornerSize().getCornerSize(this.d);
                float cornerSize3 = this.c.getBottomLeftCornerSize().getCornerSize(this.d);
                float cornerSize4 = this.c.getBottomRightCornerSize().getCornerSize(this.d);
                // Corners rounded on one side only: extend the bounds past the flat side so a plain round rect fits.
                if (cornerSize == 0.0f && cornerSize3 == 0.0f && cornerSize2 == cornerSize4) {
                    // Example: bounds 0,0,100,50 with both left corners 0 and both right corners
                    // 16 become -16,0,100,50 with a corner size of 16, so the rounded left corners
                    // fall outside the view.
                    this.d.set(this.d.left - cornerSize2, this.d.top, this.d.right, this.d.bottom);
                    this.appliedCornerSize = cornerSize2;
                    this.roundRectApplied = true;
                } else if (cornerSize == 0.0f && cornerSize2 == 0.0f && cornerSize3 == cornerSize4) {
                    this.d.set(this.d.left, this.d.top - cornerSize3, this.d.right, this.d.bottom);
                    this.appliedCornerSize = cornerSize3;
                    this.roundRectApplied = true;
                } else if (cornerSize2 == 0.0f && cornerSize4 == 0.0f && cornerSize == cornerSize3) {
                    // Mirror case for a flat right side: the right edge moves out by the left
                    // corner size.
                    this.d.set(this.d.left, this.d.top, this.d.right + cornerSize, this.d.bottom);
                    this.appliedCornerSize = cornerSize;
                    this.roundRectApplied = true;
                } else {
                    if (cornerSize3 == 0.0f && cornerSize4 == 0.0f && cornerSize == cornerSize2) {
                        this.d.set(this.d.left, this.d.top, this.d.right, this.d.bottom + cornerSize);
                        this.appliedCornerSize = cornerSize;
                        this.roundRectApplied = true;
                    }
                }
            }
        }
        // Clipping to the outline is on only when b() is false, that is, when a round rect was
        // applied and a is false. invalidateOutline then makes the view request its outline again;
        // otherwise the view is simply redrawn.
        view.setClipToOutline(!b());
        if (b()) {
            view.invalidate();
        } else {
            view.invalidateOutline();
        }
    }

    @Override // com.google.android.material.shape.ShapeableDelegate
    public final boolean b() {
        return !this.roundRectApplied || a;
    }

    private void installOutlineProvider(View view) {
        view.setOutlineProvider(new ClipOutlineProvider(this, (byte) 2));
    }
}
