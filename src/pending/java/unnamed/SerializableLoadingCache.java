/*
 * Acts as a serialization proxy for a loading cache. Only the superclass state is written. On
 * reading, a fresh cache is built from the recreated builder and the loader, and readResolve puts
 * that cache in place of the proxy. Every LoadingCache method forwards to that rebuilt delegate.
 */
package unnamed;

import com.google.common.cache.LoadingCache;
import com.google.common.collect.ImmutableMap;

import java.io.IOException;
import java.io.ObjectInputStream;

public final class SerializableLoadingCache
        extends CacheSerializationProxy
        implements LoadingCache
{
    private static final long serialVersionUID = 1L;
    /**
     * Transient, so it is never serialized; in the shown code it is set only in readObject and
     * stays null for an instance made by the constructor.
     */
    public transient LoadingCache delegate;

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
    {
        // The non-transient fields must be read first, since the builder and loader used on the
        // next line come from that state.
        stream.defaultReadObject();
        this.delegate = this.recreateCacheBuilder().build(this.loader);
    }

    private Object readResolve()
    {
        return this.delegate;
    }

    @Override
    public final Object apply(Object key)
    {
        return this.delegate.apply(key);
    }

    @Override
    public final Object get(Object key)
    {
        try
        {
            // A checked exception from the delegate, such as ExecutionException, is rethrown
            // unchanged rather than wrapped.
            return this.delegate.get(key);
        } catch (Throwable throwable)
        {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public final ImmutableMap getAll(Iterable keys)
    {
        try
        {
            return this.delegate.getAll(keys);
        } catch (Throwable throwable)
        {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public final Object getUnchecked(Object key)
    {
        return this.delegate.getUnchecked(key);
    }

    @Override
    public final void refresh(Object key)
    {
        this.delegate.refresh(key);
    }

    public SerializableLoadingCache(com.google.common.cache.e cache)
    {
        super(cache);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable>
    RuntimeException rethrowUnchecked(Throwable thrown) throws T
    {
        // The unchecked cast to T lets a checked throwable pass without a throws clause. The
        // RuntimeException return type only lets callers write throw; the method never returns
        // normally.
        throw (T) thrown;
    }
}
