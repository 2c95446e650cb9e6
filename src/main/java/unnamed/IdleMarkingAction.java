/*
 * Serializable callback action that marks its link model idle when run.
 */
package unnamed;

import com.syrino.android.app.callbacks.MNAction;
import com.syrino.android.ui.components.LinkModel;

import java.io.Serializable;

public final class IdleMarkingAction implements MNAction, Serializable {
    public final byte mode;
    public final LinkModel model;

    public IdleMarkingAction(LinkModel linkModel, byte mode) {
        this.mode = mode;
        this.model = linkModel;
    }

    @Override // com.syrino.android.app.callbacks.MNAction
    public final void runThrows() {
        // Both branches call markIdle, so every mode value leads to the same result.
        switch (this.mode) {
            case 0: {
                this.model.markIdle();
                return;
            }
            default: {
                this.model.markIdle();
                return;
            }
        }
    }
}
