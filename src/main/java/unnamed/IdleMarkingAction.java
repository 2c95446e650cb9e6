package unnamed;

import com.syrino.android.app.callbacks.MNAction;
import com.syrino.android.features.events.screens.RsvpMembersList;
import com.syrino.android.ui.components.LinkModel;
import com.syrino.android.ui.components.todo.base.BaseComponentModel;

import java.io.Serializable;

/**
 * When run, marks the captured link model idle. Both mode values take the same step.
 */
public final class IdleMarkingAction implements MNAction, Serializable {
    public final byte mode;
    public final LinkModel model;

    public IdleMarkingAction(LinkModel linkModel, byte mode) {
        this.mode = mode;
        this.model = linkModel;
    }

    @Override // com.syrino.android.app.callbacks.MNAction
    public final void runThrows() {
        BaseComponentModel model = this.model;
        switch (this.mode) {
            case 0: {
                RsvpMembersList.Companion companion = RsvpMembersList.Companion;
                model.markIdle();
                return;
            }
            default: {
                RsvpMembersList.Companion companion = RsvpMembersList.Companion;
                model.markIdle();
                return;
            }
        }
    }
}
