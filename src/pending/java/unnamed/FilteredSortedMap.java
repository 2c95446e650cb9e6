/*
 * Sorted map view that shows only those entries of an underlying SortedMap that pass a predicate.
 * The head, tail and sub maps wrap the same range of the underlying map with the same predicate,
 * so they stay filtered.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public final class FilteredSortedMap extends FilteredMapBase implements SortedMap {
    public FilteredSortedMap(Map map, Predicate predicate) {
        super(map, predicate);
    }

    @Override // java.util.SortedMap
    public final Comparator comparator() {
        return ((SortedMap) this.unfiltered).comparator();
    }

    @Override // java.util.SortedMap
    public final Object firstKey() {
        return super.keySet().iterator().next();
    }

    @Override // java.util.SortedMap
    public final SortedMap headMap(Object toKey) {
        return new FilteredSortedMap(((SortedMap) this.unfiltered).headMap(toKey), this.predicate);
    }

    @Override // FilteredMapBase, java.util.Map
    public final Set keySet() {
        return (SortedSet) super.keySet();
    }

    @Override // java.util.SortedMap
    public final Object lastKey() {
        SortedMap sortedMap = (SortedMap) this.unfiltered;
        while (true) {
            // Walks backwards: each last key that fails narrows the search to the head map below
            // it. For example, with keys 1, 2, 3 where only 2 matches, 3 fails, headMap(3) ends at
            // 2, and 2 is returned; with no match, the final lastKey on an empty map throws
            // NoSuchElementException.
            Object lastKey = sortedMap.lastKey();
            if (matches(lastKey, this.unfiltered.get(lastKey))) {
                return lastKey;
            }
            sortedMap = ((SortedMap) this.unfiltered).headMap(lastKey);
        }
    }

    @Override // java.util.SortedMap
    public final SortedMap subMap(Object fromKey, Object toKey) {
        return new FilteredSortedMap(((SortedMap) this.unfiltered).subMap(fromKey, toKey), this.predicate);
    }

    @Override // java.util.SortedMap
    public final SortedMap tailMap(Object fromKey) {
        return new FilteredSortedMap(((SortedMap) this.unfiltered).tailMap(fromKey), this.predicate);
    }

    @Override // FilteredMapBase
    public final Set createKeySet() {
        return new SortedKeySetView(this);
    }
}
