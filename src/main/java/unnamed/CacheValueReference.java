/*
 * Reference interface: clear, read, fetch its entry, or derive one per queue and source.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;

public interface CacheValueReference {
    void clear();

    CacheValueReference copyFor(ReferenceQueue referenceQueue, ShapeSource shapeSource);

    ShapeProviderBase getEntry();

    Object get();
}
