/*
 * Acts on one object in one of two ways picked by a fixed kind: kind 0 collects resolved links
 * from link edit components into a shared list, and any other kind opens a small dialog whose
 * content reads that same list.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.features.profile.components.LinkEditComponent;
import com.syrino.android.models.view.BadgeModel;
import com.syrino.android.ui.compose.components.popups.PopupLayoutState;
import com.syrino.android.ui.dialogs.compose.SmallDialog;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.functions.Function3;

public final class LinkCollectorConsumer implements MNConsumer, Serializable {
    /**
     * Only 0 has its own branch; every other value takes the dialog path.
     */
    public final byte kind;
    public final ArrayList items;

    public LinkCollectorConsumer(ArrayList items, byte kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final void acceptThrows(Object object) {
        switch (this.kind) {
            case 0:
                LinkEditComponent component = (LinkEditComponent) object;
                // Throws NullPointerException on null before the model is read.
                component.getClass();
                // Components without a resolved link add nothing.
                if (component.getModel().getHasResolvedLink()) {
                    this.items.add(component.getModel().getResolvedLink());
                    return;
                }
                return;
            default:
                BadgeModel badge = (BadgeModel) object;
                badge.getClass();
                // The dialog content gets the list itself, with kind 4, so it sees links gathered
                // by earlier calls.
                new SmallDialog(new PopupLayoutState(), true, null, (Function3) ComposableLambdaKt.composableLambdaInstance(-1466746457, true, new ListLambdaDispatcher(this.items, (byte) 4))).show();
                return;
        }
    }
}
