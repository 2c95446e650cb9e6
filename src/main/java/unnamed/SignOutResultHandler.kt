package unnamed

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.features.settings.fragments.StrictPrivacyPopup
import java.io.Serializable

/** The end of a sign-out started from [popup]'s button: a failed one gives the popup its buttons back. */
class SignOutResultHandler(val model: ButtonModel, val popup: StrictPrivacyPopup, val kind: Byte) : MNConsumer<Boolean>, Serializable {
    override fun acceptThrows(signedOut: Boolean) {
        model.markIdle()
        if (!signedOut) popup.isDestroyed = false
    }
}
