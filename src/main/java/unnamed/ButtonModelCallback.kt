package unnamed

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.VerificationEmailData
import com.syrino.android.features.migration.screens.SentVerifyEmailPopup
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable

/**
 * The end of a request that a button started: the button is idle again, then [kind] says what the
 * answer shows (9, 11: the error; 10: where the confirming email went; 8, 13: nothing more).
 */
class ButtonModelCallback<T>(val model: ButtonModel, val kind: Byte) : MNConsumer<T>, Serializable {
    override fun acceptThrows(value: T) {
        model.markIdle()
        when (kind.toInt()) {
            9, 11 -> DialogUtil.showError(value as CommandError)
            10 -> SentVerifyEmailPopup.create((value as VerificationEmailData).sentTo).show()
        }
    }
}
