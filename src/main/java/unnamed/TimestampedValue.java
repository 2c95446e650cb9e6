/*
 * Pairs a score with a timestamp and orders instances by timestamp alone. Two values with equal
 * timestamps therefore compare as 0 even if their scores differ.
 */
package unnamed;

import androidx.media3.common.util.Util;

public final class TimestampedValue implements Comparable {

    public final double score;
    public final long timestamp;

    public TimestampedValue(double score, long timestamp) {
        this.timestamp = timestamp;
        this.score = score;
    }

    @Override
    public final int compareTo(Object obj) {
        return Util.compareLong(timestamp, ((TimestampedValue) obj).timestamp);
    }
}
