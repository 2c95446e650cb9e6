/*
 * Callback whose step is chosen by the id byte. With id 0 it starts a sign-out through App.signOut
 * and passes a new instance with id 1 as the follow-up. With any other id it treats the result as
 * a success flag, stops the MFA reset confirmation button's loading state and dismisses the dialog
 * when the flag is true.
 */
package unnamed;

import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.app.managers.App;
import com.syrino.android.app.navigation.FragmentNavigator;
import com.syrino.android.features.settings.viewmodels.MFASettingsFragmentModel;
import com.syrino.android.ui.dialogs.compose.SmallDialogScope;

import java.io.Serializable;

public final class MFAResetConsumer implements MNConsumer, Serializable {
    /**
     * 0 selects the sign-out step; every other value selects the result-handling step.
     */
    public final byte id;
    public final SmallDialogScope dialogScope;
    public final MFASettingsFragmentModel viewModel;

    public MFAResetConsumer(MFASettingsFragmentModel viewModel, SmallDialogScope dialogScope, byte id) {
        this.id = id;
        this.viewModel = viewModel;
        this.dialogScope = dialogScope;
    }

    @Override
    public final void acceptThrows(Object result) {
        byte id = this.id;
        SmallDialogScope dialogScope = this.dialogScope;
        MFASettingsFragmentModel viewModel = this.viewModel;
        switch (id) {
            case 0:
                // The same view model and dialog scope go into the id-1 instance, so it acts on
                // them when it is invoked.
                App.signOut(FragmentNavigator.INSTANCE.getSubscriptionHandler(), new MFAResetConsumer(viewModel, dialogScope, (byte) 1));
                return;
            default:
                // result must be a non-null Boolean here, or unboxing throws. Loading is cleared on
                // both outcomes, and the dialog closes only on success.
                Boolean succeeded = (Boolean) result;
                viewModel.setMFAResetConfirmationButtonLoading(false);
                if (succeeded) {
                    dialogScope.dismiss();
                }
                return;
        }
    }
}
