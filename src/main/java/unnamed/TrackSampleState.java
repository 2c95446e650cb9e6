/*
 * Bundles one MP4 track with its sample table, its output and a mutable sample index that starts
 * at 0.
 */
package unnamed;

import androidx.media3.common.MimeTypes;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.TrueHdSampleRechunker;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.mp4.TrackSampleTable;

public final class TrackSampleState {
    public final Track track;
    public final TrackSampleTable sampleTable;
    public final TrackOutput output;
    public final TrueHdSampleRechunker rechunker;
    public int sampleIndex;

    public TrackSampleState(Track track, TrackSampleTable sampleTable, TrackOutput output) {
        this.track = track;
        this.sampleTable = sampleTable;
        this.output = output;
        // Only TrueHD audio tracks get a rechunker; for every other format the field is null, so
        // callers must check it before use.
        rechunker =
                MimeTypes.AUDIO_TRUEHD.equals(track.format.sampleMimeType)
                        ? new TrueHdSampleRechunker()
                        : null;
    }
}
