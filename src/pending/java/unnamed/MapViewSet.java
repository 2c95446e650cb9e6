/*
 * Set view over a MapBackend that reads and writes the map directly: kind 0 behaves as the entry
 * set and any other kind as the key set. size, isEmpty and clear always go straight to the map.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class MapViewSet extends AbstractSet {
    public MapViewSet(MapBackend map, byte kind) {
        this.kind = kind;
        this.map = map;
    }

    @Override
    public final void clear() {
        byte kind = this.kind;
        MapBackend map = this.map;
        switch (kind) {
            case 0:
            default:
                map.clear();
                break;
        }
    }

    @Override
    public final boolean contains(Object key) {
        byte kind = this.kind;
        MapBackend map = this.map;
        switch (kind) {
            case 0:
                if (key instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) key;
                    Object k = entry.getKey();
                    // An entry with a null key, no mapping, or a value the map's configured
                    // equivalence rejects is reported absent; for example, entry (k, v) matches
                    // only if the map holds k and that equivalence says v matches the stored
                    // value.
                    if (k != null) {
                        Object v = map.get(k);
                        return v != null && map.config.settings().equivalence().equivalent(entry.getValue(), v);
                    }
                }
                return false;
            default:
                return map.containsKey(key);
        }
    }

    @Override
    public final boolean isEmpty() {
        byte kind = this.kind;
        MapBackend map = this.map;
        switch (kind) {
            case 0:
            default:
                return map.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        byte kind = this.kind;
        MapBackend map = this.map;
        switch (kind) {
            case 0:
                // The iterator gets mode 0 for the entry view and mode 1 for the key view.
                return new MapIterator(map, (byte) 0);
            default:
                return new MapIterator(map, (byte) 1);
        }
    }

    @Override
    public final boolean remove(Object key) {
        byte kind = this.kind;
        MapBackend map = this.map;
        switch (kind) {
            case 0:
                if (key instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) key;
                    Object k = entry.getKey();
                    // Removes the mapping only when the key is non-null and map.remove(k, value)
                    // succeeds for the entry's value.
                    return k != null && map.remove(k, entry.getValue());
                } else {
                    return false;
                }
            default:
                // Removing a key reports true only when the map returned a non-null previous
                // value.
                return map.remove(key) != null;
        }
    }

    @Override
    public final int size() {
        byte kind = this.kind;
        MapBackend map = this.map;
        switch (kind) {
            case 0:
            default:
                return map.size();
        }
    }

    public final byte kind;
    public final MapBackend map;
}
