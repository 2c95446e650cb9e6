/*
 * Map entry wrapper whose kind picks how the value is exposed: kind 0 returns it inside a
 * one-element ImmutableSet, and other kinds return it as is. Keys always pass through unchanged.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.util.Map;

public final class MapEntryView extends EntryBase {
    public final Map.Entry entry;

    public MapEntryView(Map.Entry entry, byte kind) {
        super(0);
        this.kind = kind;
        this.entry = entry;
    }

    @Override
    public final Object getKey() {
        switch (kind) {
            case 0:
            default:
                return this.entry.getKey();
        }
    }

    @Override
    public final Object getValue() {
        switch (kind) {
            case 0:
                // ImmutableSet.of rejects null, so a null value throws here.
                return ImmutableSet.of(this.entry.getValue());
            default:
                return this.entry.getValue();
        }
    }

    public final byte kind;
}
