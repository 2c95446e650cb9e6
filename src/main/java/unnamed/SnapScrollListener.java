/*
 * Callbacks reporting scroll limits, scroll progress and snapping to an item, each with positions
 * and offsets.
 */
package unnamed;

public interface SnapScrollListener {

    void onScrollLimit(int start, int snapPosition, int end, boolean reachedLimit);

    void onScrollProgress(int start, int snapPosition, int end, int distanceOffset);

    void onSnapToItem(int position, int absIndex, int relativeOffset);
}
