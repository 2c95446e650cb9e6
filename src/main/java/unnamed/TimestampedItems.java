/*
 * Mutable list of items with a timestamp. Instances sort in ascending order by timestamp alone.
 */
package unnamed;

import java.util.ArrayList;

public final class TimestampedItems implements Comparable {
    public final ArrayList items = new ArrayList();
    /**
     * Starts at Long.MIN_VALUE + 1, below almost any real timestamp.
     */
    public long timestamp = -9223372036854775807L;

    public TimestampedItems() {
    }

    @Override // java.lang.Comparable
    public int compareTo(Object obj) {
        return Long.compare(this.timestamp, ((TimestampedItems) obj).timestamp);
    }
}
