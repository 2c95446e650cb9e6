/*
 * Keeps a caller-owned list in step with one back-stack entry's lifecycle, changing the list in
 * place. The entry is added on ON_START, or on any event when alwaysTrack is set, and removed on
 * ON_STOP.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;

import java.util.List;

public final class BackStackEntryObserver implements LifecycleEventObserver {
    public final boolean alwaysTrack;
    public final List entries;
    public final NavBackStackEntry entry;

    public BackStackEntryObserver(boolean alwaysTrack, List entries, NavBackStackEntry entry) {
        this.alwaysTrack = alwaysTrack;
        this.entries = entries;
        this.entry = entry;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // The contains checks keep the entry from being listed twice. With alwaysTrack set, an
        // ON_STOP event first adds the entry if it is missing and then removes it, so the entry
        // ends up absent.
        if (alwaysTrack && !entries.contains(entry)) {
            entries.add(entry);
        }
        if (event == Lifecycle.Event.ON_START && !entries.contains(entry)) {
            entries.add(entry);
        }
        if (event == Lifecycle.Event.ON_STOP) {
            entries.remove(entry);
        }
    }
}
