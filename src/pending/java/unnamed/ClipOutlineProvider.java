/*
 * Supplies view outlines for three owners chosen by the type byte: a Chip for 0, a CircleImageView
 * for 1, and a RoundedOutlineDelegate for any other value. Each branch reads its owner's state at
 * the moment the outline is requested, so a change to that state shows only after the view's
 * outline is invalidated.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ClipOutlineProvider extends ViewOutlineProvider {
    public final byte type;
    public final Object owner;

    public ClipOutlineProvider(Object owner, byte type) {
        this.type = type;
        this.owner = owner;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        byte type = this.type;
        Object owner = this.owner;
        switch (type) {
            case 0:
                ChipDrawable chipDrawable = ((Chip) owner).e;
                if (chipDrawable != null) {
                    chipDrawable.getOutline(outline);
                    return;
                } else {
                    // With no chip drawable, a fully transparent outline is reported.
                    outline.setAlpha(0.0f);
                    return;
                }
            case 1:
                CircleImageView circleImageView = (CircleImageView) owner;
                if (circleImageView.t) {
                    ViewOutlineProvider.BACKGROUND.getOutline(view, outline);
                    return;
                }
                // Rounds the float bounds outward to whole pixels; the radius is half the width,
                // so a rect 100 pixels wide gets a radius of 50.
                Rect rect = new Rect();
                circleImageView.b.roundOut(rect);
                outline.setRoundRect(rect, rect.width() / 2.0f);
                return;
            default:
                RoundedOutlineDelegate roundedOutlineDelegate = (RoundedOutlineDelegate) owner;
                // Leaves the outline untouched when there is no shape or the bounds are empty.
                if (roundedOutlineDelegate.c == null || roundedOutlineDelegate.d.isEmpty()) {
                    return;
                }
                RectF rectF = roundedOutlineDelegate.d;
                // The bounds are truncated to ints, and the corner size comes from
                // RoundedOutlineDelegate, whose a method may have widened d past one side.
                outline.setRoundRect((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom, roundedOutlineDelegate.appliedCornerSize);
                return;
        }
    }
}
