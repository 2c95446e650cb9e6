/*
 * Hides the gift transaction dialog when invoked: it sets the shared showing state to false
 * through GiftTransactionDialog.setShowing, then asks the dialog scope to dismiss, and returns
 * Unit.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.syrino.android.features.gamification.screens.GiftTransactionDialog;
import com.syrino.android.ui.dialogs.compose.SmallDialogScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissDialogAction implements Function0 {
    public final byte caseId;
    public final SmallDialogScope scope;
    public final MutableState state;

    public DismissDialogAction(SmallDialogScope smallDialogScope, MutableState mutableState, byte caseId) {
        this.caseId = caseId;
        this.scope = smallDialogScope;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Case 0 and every other id run the same two steps in the same order, so the stored case
        // id does not change the outcome.
        switch (this.caseId) {
            case 0:
                GiftTransactionDialog.setShowing(this.state, false);
                this.scope.dismiss();
                return Unit.INSTANCE;
            default:
                GiftTransactionDialog.setShowing(this.state, false);
                this.scope.dismiss();
                return Unit.INSTANCE;
        }
    }
}
