/*
 * Orders media routes alphabetically by name, ignoring case, through a shared stateless instance.
 */
package unnamed;

import androidx.mediarouter.media.MediaRouter;

import java.util.Comparator;

public final class RouteNameComparator implements Comparator<MediaRouter.RouteInfo> {
    public static final RouteNameComparator INSTANCE = new RouteNameComparator();

    @Override // java.util.Comparator
    public final int compare(MediaRouter.RouteInfo lhs, MediaRouter.RouteInfo rhs) {
        // Names that differ only in case compare as 0, so such routes count as equal when sorting.
        return lhs.getName().compareToIgnoreCase(rhs.getName());
    }
}
