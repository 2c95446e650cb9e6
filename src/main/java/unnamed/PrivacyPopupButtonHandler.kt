package unnamed

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.managers.App
import com.syrino.android.features.settings.fragments.StrictPrivacyPopup
import com.syrino.android.ui.dialogs.compose.SmallDialog

import java.io.Serializable

/**
 * Handles the click events of the buttons in the strict privacy popup
 * @param popup is the popup the buttons belong to
 * @param mode determines how to handle the click event
 * @see StrictPrivacyPopup
 */
class PrivacyPopupButtonHandler(
    val popup: StrictPrivacyPopup,
    val mode: Byte
) : MNConsumer<ButtonModel>, Serializable {

    /**
     * Every branch returns early once the popup is destroyed, so clicks during teardown or after
     * sign-out starts do nothing. Any mode other than 0 or 1 opens the confirm dialog.
     */
    override fun acceptThrows(model: ButtonModel) {
        when (mode) {
            LEARN_MORE_CLICKED -> {
                if (popup.isDestroyed) return

                SmallDialog(
                    content = { StrictPrivacyDialogContent(popup, model) }
                ).show()
            }

            SIGN_OUT_CLICKED -> {
                if (popup.isDestroyed) return

                // Busy and destroyed are set before signOut, so a repeated tap cannot start a
                // second sign-out.
                model.markBusy()
                popup.isDestroyed = true
                App.signOut(popup, SignOutResultHandler(model, popup, 0.toByte()))
            }

            else -> {
                if (popup.isDestroyed) return

                SmallDialog(
                    content = { StrictPrivacyConfirmDialogContent(model, popup) }
                ).show()
            }
        }
    }

    companion object {
        private const val LEARN_MORE_CLICKED = 0.toByte()
        private const val SIGN_OUT_CLICKED = 1.toByte()
    }
}
