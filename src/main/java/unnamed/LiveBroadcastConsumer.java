/*
 * Continues a live broadcast's setup when one of two results arrives; kind picks which result is
 * expected. Kind 0 takes meeting data and passes it, with the handler and both consumers, to the
 * broadcast's connect call. Any other kind takes the data from creating a live space, builds and
 * caches a LiveSpaceImpl, attaches it to the broadcast, and then either joins as speaker or uses
 * the speaker data that came back.
 */
package unnamed;

import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.app.models.spaces.LiveSpaceImpl;
import com.syrino.android.app.models.spaces.Spaces;
import com.syrino.android.features.live.data.ChimeMeetingData;
import com.syrino.android.features.live.data.CreateLiveSpaceData;
import com.syrino.android.features.live.models.LiveBroadcast;
import com.syrino.android.presenters.utils.SubscriptionHandler;

import java.io.Serializable;

public final class LiveBroadcastConsumer implements MNConsumer, Serializable {
    public final byte kind;
    public final LiveBroadcast broadcast;
    public final SubscriptionHandler handler;
    public final MNConsumer speakerConsumer;
    public final MNConsumer fallbackConsumer;

    public LiveBroadcastConsumer(
            LiveBroadcast broadcast,
            SubscriptionHandler handler,
            MNConsumer speakerConsumer,
            MNConsumer fallbackConsumer,
            byte kind
    ) {
        this.kind = kind;
        this.broadcast = broadcast;
        this.handler = handler;
        this.speakerConsumer = speakerConsumer;
        this.fallbackConsumer = fallbackConsumer;
    }

    @Override
    public final void acceptThrows(Object object) {
        // The argument has to match the kind, or the cast throws ClassCastException before any
        // state changes.
        switch (kind) {
            case 0: {
                ChimeMeetingData chimeMeetingData = (ChimeMeetingData) object;
                broadcast.connectToChimeSession(handler, speakerConsumer, fallbackConsumer, chimeMeetingData);
                return;
            }
            default: {
                CreateLiveSpaceData createLiveSpaceData = (CreateLiveSpaceData) object;
                // getClass doubles as a null check: a null result throws NullPointerException
                // here, before anything is cached or set on the broadcast.
                createLiveSpaceData.getClass();
                LiveSpaceImpl liveSpace;
                liveSpace = new LiveSpaceImpl(createLiveSpaceData);
                Spaces.cache(liveSpace);
                broadcast.setLiveSpace(liveSpace);
                // When no speaker data came back, joinAsSpeaker fetches it with the same handler
                // and consumers. Otherwise the data is stored on the broadcast and handed straight
                // to speakerConsumer, so the fallback consumer is not used on that path.
                if (createLiveSpaceData.speaker.isEmpty()) {
                    broadcast.joinAsSpeaker(handler, speakerConsumer, fallbackConsumer);
                } else {
                    broadcast.setChimeMeetingData(createLiveSpaceData.speaker);
                    speakerConsumer.accept(createLiveSpaceData.speaker);
                }
                return;
            }
        }
    }
}
