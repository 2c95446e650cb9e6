package unnamed;

import android.widget.EdgeEffect;

public abstract class EdgeEffectHelper {
    /**
     * deltaDistance is the pull distance fraction and displacement the touch position along the
     * edge, both passed straight to EdgeEffect.onPull.
     */
    public static void pullEdge(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        edgeEffect.onPull(deltaDistance, displacement);
    }
}
