package unnamed;

import androidx.mediarouter.media.MediaRouter;

import java.util.Comparator;

public final class RouteNameComparator implements Comparator<MediaRouter.RouteInfo> {
    public static final RouteNameComparator INSTANCE = new RouteNameComparator();

    @Override // java.util.Comparator
    public final int compare(MediaRouter.RouteInfo routeInfo, MediaRouter.RouteInfo routeInfo2) {
        // Names that differ only in case compare as 0, so a stable sort keeps their input order.
        return routeInfo.getName().compareToIgnoreCase(routeInfo2.getName());
    }
}
