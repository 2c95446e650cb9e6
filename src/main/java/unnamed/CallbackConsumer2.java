/*
 * Runs one of nine callback variants on a received value, chosen by the type byte. Each variant
 * checks or uses the value, then invokes the stored Function0. Type 0 expects a FlexSpace; type 1
 * and any byte outside 0 to 7 expect a Boolean; types 2 and 7 expect a CommandError that is logged
 * as a warning; type 3 expects a PairConversationDetailFragment that is shown first; type 4
 * expects an OwnableSpace; type 5 expects a ListData; type 6 accepts any non-null value. The
 * callback runs only after the cast and any logging succeed.
 */
package unnamed;

import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.app.models.spaces.api.FlexSpace;
import com.syrino.android.app.models.spaces.api.OwnableSpace;
import com.syrino.android.app.network.CommandError;
import com.syrino.android.contexts.MainActivity;
import com.syrino.android.data.json.ListData;
import com.syrino.android.features.chat.fragments.PairConversationDetailFragment;
import com.syrino.android.features.course.playback.CoursePlaybackController;
import com.syrino.android.features.live.logging.PromotionAckSender;
import com.syrino.android.features.media.inline.InlineVideoCenter;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

import timber.log.Timber;

public final class CallbackConsumer2 implements MNConsumer, Serializable {
    /**
     * Selects the branch in acceptThrows; values outside 0 to 7, negative bytes included, take the
     * default Boolean branch.
     */
    public final byte type;
    public final Function0 callback;

    public CallbackConsumer2(Function0 callback, byte type) {
        this.type = type;
        this.callback = callback;
    }

    @Override // com.syrino.android.app.callbacks.MNConsumer
    public final void acceptThrows(Object obj) {
        switch (this.type) {
            case 0:
                CoursePlaybackController coursePlaybackController = CoursePlaybackController.INSTANCE;
                ((FlexSpace) obj).getClass();
                // The cast on the line above throws ClassCastException for a value that is not a
                // FlexSpace, and getClass throws NullPointerException for null, so in both cases
                // the callback is not reached.
                this.callback.invoke();
                return;
            case 1:
                InlineVideoCenter inlineVideoCenter = InlineVideoCenter.INSTANCE;
                ((Boolean) obj).getClass();
                this.callback.invoke();
                return;
            case 2:
                InlineVideoCenter inlineVideoCenter2 = InlineVideoCenter.INSTANCE;
                ((CommandError) obj).getClass();
                Timber.Forest forest = Timber.Forest;
                // Timber formats the message with %s, so a null message is logged as the text null
                // rather than failing.
                CommandError commandError = (CommandError) obj;
                forest.w("Inline video course completion failed: %s", commandError.getMessage());
                this.callback.invoke();
                return;
            case 3:
                PairConversationDetailFragment pairConversationDetailFragment = (PairConversationDetailFragment) obj;
                MainActivity.Companion companion = MainActivity.Companion;
                pairConversationDetailFragment.getClass();
                // The fragment is shown before the callback is invoked, so the callback runs after
                // show has returned.
                pairConversationDetailFragment.show();
                this.callback.invoke();
                return;
            case 4:
                ((OwnableSpace) obj).getClass();
                this.callback.invoke();
                return;
            case 5:
                ((ListData) obj).getClass();
                this.callback.invoke();
                return;
            case 6:
                PromotionAckSender.Companion companion2 = PromotionAckSender.Companion;
                // Only null is rejected here, through the NullPointerException from getClass; a
                // value of any type passes.
                obj.getClass();
                this.callback.invoke();
                return;
            case 7:
                PromotionAckSender.Companion companion3 = PromotionAckSender.Companion;
                // A value that is not a CommandError fails this cast before anything is logged,
                // and the callback is then not invoked.
                Timber.Forest.w(ErrorMessages.concat(((CommandError) obj).getStatus(), "Promotion ack POST failed: status="));
                this.callback.invoke();
                return;
            default:
                ((Boolean) obj).getClass();
                this.callback.invoke();
                return;
        }
    }
}
