/*
 * Click handler for a space header. On a click it checks whether the header's model reports an
 * online live; if so it logs an analytics click event for that live space and then starts the live
 * broadcast screen for it, and without an online live the click does nothing. The two modes differ
 * only in which event model and event type get logged.
 */
package unnamed;

import android.view.View;

import com.syrino.android.app.analytics.ClickEvent;
import com.syrino.android.app.analytics.live.ClickGlobalLivestreamPreviewEventModel;
import com.syrino.android.app.analytics.live.ClickSpaceLivestreamPreviewEventModel;
import com.syrino.android.features.feed.components.spaceheader.SpaceHeaderComponent;
import com.syrino.android.features.live.context.LiveBroadcastActivity;

public final class SpaceHeaderClickListener implements View.OnClickListener {
    // 0 logs the join button click, any other value the avatar click.
    public final byte mode;
    public final SpaceHeaderComponent component;

    public SpaceHeaderClickListener(SpaceHeaderComponent spaceHeaderComponent, byte mode) {
        this.mode = mode;
        this.component = spaceHeaderComponent;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // The model is read at click time rather than when the listener is built, so a
                // live that has ended since binding is not opened.
                if (this.component.getModel().getHasOnlineLive()) {
                    // The event is logged before the activity starts, using the global preview
                    // model and the join button event type.
                    new ClickGlobalLivestreamPreviewEventModel(this.component.getModel().getOnlineLiveSpace().getId(), ClickEvent.SPACE_LIVESTREAM_PREVIEW_AVATAR_JOIN_BUTTON).logEvent();
                    LiveBroadcastActivity.Companion.start(this.component.getModel().getOnlineLiveSpace());
                    return;
                }
                return;
            }
            default: {
                if (this.component.getModel().getHasOnlineLive()) {
                    // Same flow as mode 0, but with the space preview event model and the avatar
                    // event type.
                    new ClickSpaceLivestreamPreviewEventModel(this.component.getModel().getOnlineLiveSpace().getId(), ClickEvent.SPACE_LIVESTREAM_PREVIEW_AVATAR).logEvent();
                    LiveBroadcastActivity.Companion.start(this.component.getModel().getOnlineLiveSpace());
                    return;
                }
                return;
            }
        }
    }
}
