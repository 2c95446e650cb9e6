package unnamed;

import android.widget.EdgeEffect;

public abstract class EdgeEffectHelper {
    /**
     * f is the pull distance fraction and f2 the touch position along the edge, both passed
     * straight to EdgeEffect.onPull.
     */
    public static void pullEdge(EdgeEffect edgeEffect, float f, float f2) {
        edgeEffect.onPull(f, f2);
    }
}
