/*
 * Immutable OpenCensus Timestamp holding a seconds and a nanos value as given. equals accepts any
 * Timestamp with the same two values, and hashCode folds the 64-bit seconds into an int and mixes
 * in nanos, so equal timestamps hash alike. toString builds its text from both fields with
 * TimestampFormatter.
 */
package unnamed;

import io.opencensus.common.Timestamp;

public final class TimestampImpl extends Timestamp {
    public final int nanos;
    public final long seconds;

    /**
     * No range check: negative or oversized nanos are stored as passed.
     */
    public TimestampImpl(long seconds, int nanos) {
        this.seconds = seconds;
        this.nanos = nanos;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Timestamp)) {
            return false;
        }
        Timestamp timestamp = (Timestamp) obj;
        // Both getters are compared, so equality does not depend on the other object's class.
        if (this.seconds != timestamp.getSeconds() || this.nanos != timestamp.getNanos()) {
            return false;
        }
        return true;
    }

    @Override
    public final int getNanos() {
        return this.nanos;
    }

    @Override
    public final long getSeconds() {
        return this.seconds;
    }

    @Override
    public final int hashCode() {
        long seconds = this.seconds;
        // The high and low halves of seconds are XORed into an int first; e.g. seconds 0 and nanos
        // 5 give (0 ^ 1000003) * 1000003, wrapped to int, then XOR 5.
        return this.nanos ^ ((((int) (seconds ^ (seconds >>> 32))) ^ 1000003) * 1000003);
    }

    @Override
    public final String toString() {
        long seconds = this.seconds;
        int nanos = this.nanos;
        StringBuilder sb = new StringBuilder("Timestamp{seconds=");
        sb.append(seconds);
        sb.append(", nanos=");
        return TimestampFormatter.appendWithSuffix(sb, "}", nanos);
    }
}
