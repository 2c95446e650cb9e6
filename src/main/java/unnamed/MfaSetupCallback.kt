package unnamed

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.mfa.viewmodels.MFASetupKeyFragmentModel
import java.io.Serializable

/** The authenticator app was set up ([kind] 3: from its key): the button stops loading, then [action] goes on with the sign-in. */
class MfaSetupCallback(val action: () -> Unit, val model: MFASetupKeyFragmentModel, val kind: Byte) : MNAction, Serializable {
    override fun runThrows() {
        model.setAuthenticatorAppButtonLoading(false)
        action()
    }
}
