/*
 * Animator listener tied to an expand/collapse helper, acting on one animation event per mode and
 * deferring every other case to the adapter's default callbacks. Any mode other than 0 or 1
 * changes no visibility.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.internal.ExpandCollapseAnimationHelper;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    // 0 shows the view when the animation starts, 1 hides it when the animation ends.
    public final byte mode;
    public final ExpandCollapseAnimationHelper helper;

    public VisibilityAnimatorListener(ExpandCollapseAnimationHelper expandCollapseAnimationHelper, byte mode) {
        this.mode = mode;
        this.helper = expandCollapseAnimationHelper;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 1:
                // 8 is View.GONE, so once the animation ends the view also gives up its layout
                // space.
                this.helper.b.setVisibility(8);
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                // 0 is View.VISIBLE; setting it at the start keeps the view visible for the whole
                // animation.
                this.helper.b.setVisibility(0);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
