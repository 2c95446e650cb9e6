/*
 * Passes the maximum size and the factory to the camera library's Pool unchanged.
 */
package unnamed;

import com.otaliastudios.cameraview.internal.Pool;

public final class ObjectPool extends Pool {
    public ObjectPool(int maxPoolSize, Pool.Factory factory) {
        super(maxPoolSize, factory);
    }
}
