/*
 * Adds the SortedMap key queries on top of SynchronizedMapBase, each reading from the delegate
 * while holding mutex. The delegate is reached by casting this to DelegatingMapHolder, so a
 * concrete subclass must implement that type or every call throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;
import java.util.SortedMap;

public abstract class SynchronizedSortedMapBase extends SynchronizedMapBase implements SortedMap {
    private static final long serialVersionUID = 0;

    @Override
    public final Comparator comparator() {
        Comparator comparator;
        synchronized (mutex) {
            comparator = ((DelegatingMapHolder) this).delegate().comparator();
        }
        return comparator;
    }

    @Override
    public final Object firstKey() {
        // On an empty delegate the SortedMap contract makes this throw NoSuchElementException,
        // which leaves the synchronized block and releases the lock.
        Object firstKey;
        synchronized (mutex) {
            firstKey = ((DelegatingMapHolder) this).delegate().firstKey();
        }
        return firstKey;
    }

    @Override
    public final Object lastKey() {
        Object lastKey;
        synchronized (mutex) {
            lastKey = ((DelegatingMapHolder) this).delegate().lastKey();
        }
        return lastKey;
    }

    public SynchronizedSortedMapBase(Object map, Object mutex) {
        super(map, mutex);
    }
}
