/*
 * Routes one callback interface to four different actions on an EventMessageAllPopup, chosen by
 * the kind byte fixed at construction. The incoming object is cast to the type that kind expects,
 * so the wrong type throws ClassCastException.
 */
package unnamed;

import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.app.network.CommandError;
import com.syrino.android.features.events.screens.EventMessageAllPopup;
import com.syrino.android.ui.components.CheckboxGroup;
import com.syrino.android.ui.components.LegacyButtonModel;

import java.io.Serializable;

public final class EventMessagePopupConsumer implements MNConsumer, Serializable {

    public final byte kind;
    public final EventMessageAllPopup popup;

    public EventMessagePopupConsumer(EventMessageAllPopup eventMessageAllPopup, byte kind) {
        this.kind = kind;
        this.popup = eventMessageAllPopup;
    }

    @Override
    public final void acceptThrows(Object object) {
        // Kind 0 ignores the CommandError's contents and only clears requestInProgress. Kind 1
        // ignores the CheckboxGroup and just tells the popup its checkboxes changed.
        switch (this.kind) {
            case 0:
                CommandError commandError = (CommandError) object;
                this.popup.requestInProgress = false;
                return;
            case 1:
                CheckboxGroup checkboxGroup = (CheckboxGroup) object;
                this.popup.onCheckboxesChanged();
                return;
            case 2:
                LegacyButtonModel legacyButtonModel = (LegacyButtonModel) object;
                this.popup.handleButtonClick(true, legacyButtonModel);
                return;
            // Kind 2 and every other kind both pass the button model to handleButtonClick. They
            // differ only in the first argument, which is true for 2 and false otherwise.
            default:
                LegacyButtonModel legacyButtonModel2 = (LegacyButtonModel) object;
                this.popup.handleButtonClick(false, legacyButtonModel2);
                return;
        }
    }
}
