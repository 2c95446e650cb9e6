/*
 * Immutable holder pairing a media3 Timeline with a window index and a millisecond position. No
 * checks are made on either number.
 */
package unnamed;

import androidx.media3.common.Timeline;

public final class TimelinePosition {
    public final Timeline timeline;
    public final int windowIndex;
    public final long positionMs;

    public TimelinePosition(Timeline timeline, int windowIndex, long positionMs) {
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
    }
}
