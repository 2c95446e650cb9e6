/*
 * Delivers a decoder-initialized callback when run, passing on the decoder name and two timing
 * values captured at construction. The variant byte picks the target. Variant 0 casts dispatcher
 * to the audio EventDispatcher and calls onAudioDecoderInitialized on its b field. Every other
 * value casts it to the video EventDispatcher and calls onVideoDecoderInitialized instead.
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class DecoderInitializedRunnable implements Runnable {
    public final byte variant;
    public final Object dispatcher;
    public final String decoderName;
    public final long initializedTimestampMs;
    public final long initializationDurationMs;

    public DecoderInitializedRunnable(Object dispatcher, String decoderName, long initializedTimestampMs, long initializationDurationMs, byte variant) {
        this.variant = variant;
        this.dispatcher = dispatcher;
        this.decoderName = decoderName;
        this.initializedTimestampMs = initializedTimestampMs;
        this.initializationDurationMs = initializationDurationMs;
    }

    @Override
    public final void run() {
        // The dispatcher's type must match the variant. An audio dispatcher with a nonzero
        // variant, or a video dispatcher with variant 0, throws ClassCastException when run.
        switch (this.variant) {
            case 0:
                Util.castNonNull(((AudioRendererEventListener.EventDispatcher) this.dispatcher).b).onAudioDecoderInitialized(this.decoderName, this.initializedTimestampMs, this.initializationDurationMs);
                return;
            default:
                Util.castNonNull(((VideoRendererEventListener.EventDispatcher) this.dispatcher).b).onVideoDecoderInitialized(this.decoderName, this.initializedTimestampMs, this.initializationDurationMs);
                return;
        }
    }
}
