/*
 * Provides a list-valued multimap view whose operations run while holding the shared mutex. get
 * wraps the delegate's list in a synchronized list that uses the same mutex, so later reads and
 * writes through that list lock on the same object. removeAll and replaceValues return the
 * delegate's results directly from inside the lock.
 */
package unnamed;

import com.google.common.collect.ListMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.RandomAccess;

public final class SynchronizedListMultimap
        extends SynchronizedMultimap
        implements ListMultimap
{
    private static final long serialVersionUID = 0L;

    @Override
    public final Multimap delegate()
    {
        return (ListMultimap) (Multimap) this.delegate;
    }

    @Override
    public final List get(Object key)
    {
        synchronized (this.mutex)
        {
            List values = ((ListMultimap) (Multimap) this.delegate).get(key);
            Object mutex = this.mutex;
            // The wrapper type depends on whether the list implements RandomAccess; both wrappers
            // share this mutex.
            return values instanceof RandomAccess ? new SynchronizedRandomAccessList(values, mutex) :
                    new SynchronizedList(values, mutex);
        }
    }

    @Override
    public final List removeAll(Object key)
    {
        synchronized (this.mutex)
        {
            return (List) ((ListMultimap) (Multimap) this.delegate).removeAll(key);
        }
    }

    @Override
    public final List replaceValues(Object key, Iterable values)
    {
        synchronized (this.mutex)
        {
            return ((ListMultimap) (Multimap) this.delegate).replaceValues(key, values);
        }
    }

    public SynchronizedListMultimap(Object delegate, Object mutex)
    {
        super(delegate, mutex);
    }
}
