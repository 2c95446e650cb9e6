/*
 * A Runnable that reports one zoom value and its touch points to each CameraListener in the
 * target's listener list.
 */
package unnamed;

import android.graphics.PointF;

import com.otaliastudios.cameraview.CameraListener;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ZoomChangeNotifier implements Runnable {
    public final com.otaliastudios.cameraview.d target;
    public final float zoom;
    public final PointF[] points;

    public ZoomChangeNotifier(com.otaliastudios.cameraview.d target, float zoom, PointF[] points) {
        this.target = target;
        this.zoom = zoom;
        this.points = points;
    }

    @Override
    public final void run() {
        // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed during
        // dispatch don't break the loop.
        for (CameraListener listener : (CopyOnWriteArrayList<CameraListener>) target.b.s) {
            // A new 0-to-1 range array is made for each listener, so one listener changing it
            // cannot affect the next.
            float[] bounds = {0.0F, 1.0F};
            listener.onZoomChanged(zoom, bounds, points);
        }
    }
}
