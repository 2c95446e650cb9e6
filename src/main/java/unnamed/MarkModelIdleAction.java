/*
 * Runs as an MNAction that calls markIdle on the wrapped ButtonModel. The kind byte picks a switch
 * branch, but each of the four branches ends in the same markIdle call; kind 0 and the default
 * branch first read a static field of another class.
 */
package unnamed;

import com.syrino.android.app.callbacks.MNAction;
import com.syrino.android.app.component.button.ButtonModel;
import com.syrino.android.features.settings.fragments.SettingsCancelFragment;
import com.syrino.android.features.web3.components.ConfirmWalletComposite;
import com.syrino.android.ui.components.todo.base.BaseComponentModel;

import java.io.Serializable;

public final class MarkModelIdleAction implements MNAction, Serializable {
    /**
     * Values 0, 1 and 2 have their own branches; any other byte, negatives included, takes the
     * default.
     */
    public final byte kind;
    public final ButtonModel model;

    public MarkModelIdleAction(ButtonModel model, byte kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public void runThrows() {
        byte kind = this.kind;
        BaseComponentModel model = this.model;
        switch (kind) {
            case 0: {
                int stability = ConfirmWalletComposite.$stable;
                model.markIdle();
                return;
            }
            case 1: {
                model.markIdle();
                return;
            }
            case 2: {
                model.markIdle();
                return;
            }
            default: {
                SettingsCancelFragment.Companion companion = SettingsCancelFragment.Companion;
                model.markIdle();
                return;
            }
        }
    }
}
