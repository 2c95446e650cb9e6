/*
 * Captured load event that, when given a listener, reports the load to it as completed or
 * canceled. The window index and media period id are read from the dispatcher at each call, not at
 * construction, while the load info and media data stay the objects passed in.
 */
package unnamed;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public final class LoadEventNotifier implements Consumer {
    // 0 reports a completed load, any other value a canceled one.
    public final byte mode;
    public final MediaSourceEventListener.EventDispatcher dispatcher;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;

    public LoadEventNotifier(MediaSourceEventListener.EventDispatcher eventDispatcher, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, byte mode) {
        this.mode = mode;
        this.dispatcher = eventDispatcher;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object listener) {
        switch (this.mode) {
            case 0:
                ((MediaSourceEventListener) listener).onLoadCompleted(this.dispatcher.windowIndex, this.dispatcher.mediaPeriodId, this.loadEventInfo, this.mediaLoadData);
                return;
            default:
                ((MediaSourceEventListener) listener).onLoadCanceled(this.dispatcher.windowIndex, this.dispatcher.mediaPeriodId, this.loadEventInfo, this.mediaLoadData);
                return;
        }
    }
}
