/*
 * Provides a navigable view over a sorted map of keys to value collections owned by a multimap.
 * Navigation queries go to the backing map. Entries that are found are wrapped by the superclass,
 * while key queries return raw keys. Range and descending views are new instances over the backing
 * map's views with the same owner, so changes through them reach the same backing map. The poll
 * methods copy an entry's values, remove the entry, and return an unmodifiable snapshot.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public final class WrappedNavigableMap
        extends WrappedSortedMap
        implements NavigableMap
{
    /**
     * The multimap that owns the backing map. It is passed to every derived view and key set, and
     * the poll methods use it to create and wrap value collections.
     */
    public final MapBackedMultimap owner;

    public WrappedNavigableMap(MapBackedMultimap owner, NavigableMap map)
    {
        super(owner, map);
        this.owner = owner;
    }

    @Override
    public final NavigableMap backingNavigableMap()
    {
        return (NavigableMap) (SortedMap) super.backingMap;
    }

    @Override
    public final Set createKeySet()
    {
        // The key set is built over the same backing map and owner, so it reflects later changes
        // to that map.
        return new NavigableKeySet(this.owner, this.backingNavigableMap());
    }

    @Override
    public final Set keySet()
    {
        return (NavigableSet) super.createNavigableKeySet();
    }

    @Override
    public final Entry ceilingEntry(Object key)
    {
        Entry entry = this.backingNavigableMap().ceilingEntry(key);
        // A null from the backing map means no matching key and is passed through; otherwise the
        // superclass wraps the found entry.
        return entry == null ? null : super.wrapEntry(entry);
    }

    @Override
    public final Object ceilingKey(Object key)
    {
        // Key queries return keys as stored, so no wrapping is needed.
        return this.backingNavigableMap().ceilingKey(key);
    }

    @Override
    public final NavigableSet descendingKeySet()
    {
        // The key set is taken from a descending view, so it iterates from the highest key down.
        return (NavigableSet) ((WrappedNavigableMap) this.descendingMap()).createNavigableKeySet();
    }

    @Override
    public final NavigableMap descendingMap()
    {
        NavigableMap map = this.backingNavigableMap().descendingMap();
        // The descending map is a view of the backing map, so removals through the new instance
        // affect this map too.
        return new WrappedNavigableMap(this.owner, map);
    }

    @Override
    public final Entry firstEntry()
    {
        Entry entry = this.backingNavigableMap().firstEntry();
        return entry == null ? null : super.wrapEntry(entry);
    }

    @Override
    public final Entry floorEntry(Object key)
    {
        Entry entry = this.backingNavigableMap().floorEntry(key);
        return entry == null ? null : super.wrapEntry(entry);
    }

    @Override
    public final Object floorKey(Object key)
    {
        return this.backingNavigableMap().floorKey(key);
    }

    @Override
    public final SortedSet createSortedKeySet()
    {
        return new NavigableKeySet(this.owner, this.backingNavigableMap());
    }

    @Override
    public final SortedSet createNavigableKeySet()
    {
        return (NavigableSet) super.createNavigableKeySet();
    }

    @Override
    public final NavigableMap headMap(Object toKey, boolean inclusive)
    {
        NavigableMap map = this.backingNavigableMap().headMap(toKey, inclusive);
        return new WrappedNavigableMap(this.owner, map);
    }

    @Override
    public final Entry higherEntry(Object key)
    {
        Entry entry = this.backingNavigableMap().higherEntry(key);
        return entry == null ? null : super.wrapEntry(entry);
    }

    @Override
    public final Object higherKey(Object key)
    {
        return this.backingNavigableMap().higherKey(key);
    }

    /**
     * Removes the iterator's next entry and returns it with its values copied
     * into an unmodifiable collection, or null when there is none.
     */
    public final Entry takeFirstEntry(Iterator iterator)
    {
        if (!iterator.hasNext())
        {
            return null;
        } else
        {
            Entry entry = (Entry) iterator.next();
            MapBackedMultimap multimap = this.owner;
            // The values are copied before the removal, so the returned collection does not depend
            // on what removal does to the live collection.
            Collection values = multimap.createCollection();
            values.addAll((Collection) entry.getValue());
            iterator.remove();
            // The key is kept as it is, and the copied values are wrapped by the owner so the
            // caller cannot change them.
            return Maps.immutableEntry(entry.getKey(), multimap.unmodifiableCollection(values));
        }
    }

    @Override
    public final Entry lastEntry()
    {
        Entry entry = this.backingNavigableMap().lastEntry();
        return entry == null ? null : super.wrapEntry(entry);
    }

    @Override
    public final Entry lowerEntry(Object key)
    {
        Entry entry = this.backingNavigableMap().lowerEntry(key);
        return entry == null ? null : super.wrapEntry(entry);
    }

    @Override
    public final Object lowerKey(Object key)
    {
        return this.backingNavigableMap().lowerKey(key);
    }

    @Override
    public final NavigableSet navigableKeySet()
    {
        return (NavigableSet) super.createNavigableKeySet();
    }

    @Override
    public final Entry pollFirstEntry()
    {
        // Starts from the lowest key; an empty map gives null.
        return this.takeFirstEntry(this.entrySet().iterator());
    }

    @Override
    public final Entry pollLastEntry()
    {
        // Reuses the first-entry logic on the descending view, whose first entry is this map's
        // last. Removing through that view's iterator removes from the same backing map.
        return this.takeFirstEntry(((ViewCachingMap) this.descendingMap()).entrySet().iterator());
    }

    @Override
    public final NavigableMap subMap(Object fromKey, boolean
            fromInclusive, Object toKey, boolean
                                       toInclusive)
    {
        NavigableMap map = this.backingNavigableMap().subMap(fromKey, fromInclusive, toKey, toInclusive);
        return new WrappedNavigableMap(this.owner, map);
    }

    @Override
    public final NavigableMap tailMap(Object fromKey, boolean inclusive)
    {
        NavigableMap map = this.backingNavigableMap().tailMap(fromKey, inclusive);
        return new WrappedNavigableMap(this.owner, map);
    }

    @Override
    public final SortedMap headMap(Object toKey)
    {
        // Follows the usual SortedMap rule: the upper bound is excluded.
        return this.headMap(toKey, false);
    }

    @Override
    public final SortedMap subMap(Object fromKey, Object toKey)
    {
        // The lower bound is included and the upper bound excluded; for example, from 2 to 5
        // covers keys 2, 3 and 4.
        return this.subMap(fromKey, true, toKey, false);
    }

    @Override
    public final SortedMap tailMap(Object fromKey)
    {
        // The lower bound is included, so a key equal to fromKey is kept.
        return this.tailMap(fromKey, true);
    }
}
