/*
 * Presents source as an indexed, immutable view: its size is the length of the array that q.l
 * returns for source, and each index yields a MapEntryAt over source and that index.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

public final class MapEntrySetView extends IndexedImmutableView {
    public final com.google.common.collect.q source;

    public MapEntrySetView(com.google.common.collect.q source) {
        super(com.google.common.collect.q.l(source).length);
        this.source = source;
    }

    @Override
    public final Object getEntry(int index) {
        return new MapEntryAt(this.source, index);
    }

    @Override
    public final ImmutableMap buildMap() {
        return com.google.common.collect.q.p(this.source);
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }
}
