/*
 * Presents the keys of a FilteredSortedMap as a SortedSet. It delegates ordering, first and last
 * to the map, and builds range views from the map's own head, tail and sub maps.
 */
package unnamed;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

public final class MapKeySortedSet extends MapViewBase implements SortedSet {
    public final FilteredSortedMap map;

    public MapKeySortedSet(FilteredSortedMap filteredSortedMap) {
        super(filteredSortedMap, (byte) 2);
        this.map = filteredSortedMap;
    }

    @Override // java.util.SortedSet
    public final Comparator comparator() {
        // Uses the backing map's comparator, so null here means natural ordering of the keys.
        return ((SortedMap) this.map.backingMap).comparator();
    }

    @Override // java.util.SortedSet
    public final Object first() {
        return this.map.firstKey();
    }

    @Override // java.util.SortedSet
    public final SortedSet headSet(Object toElement) {
        // The result is the key view of the narrower map, so that map must be a FilteredSortedMap
        // whose keySet is a SortedSet, as the casts require.
        return (SortedSet) ((FilteredSortedMap) this.map.headMap(toElement)).keySet();
    }

    @Override // java.util.SortedSet
    public final Object last() {
        return this.map.lastKey();
    }

    @Override // java.util.SortedSet
    public final SortedSet subSet(Object fromElement, Object toElement) {
        return (SortedSet) ((FilteredSortedMap) this.map.subMap(fromElement, toElement)).keySet();
    }

    @Override // java.util.SortedSet
    public final SortedSet tailSet(Object fromElement) {
        return (SortedSet) ((FilteredSortedMap) this.map.tailMap(fromElement)).keySet();
    }
}
