/*
 * Handles a press of the migration popup's button according to the mode fixed at construction.
 * Mode 0 opens a dialog whose content the popup supplies. Other modes start one network request
 * and hand its outcome to callbacks that hold the same button model.
 */
package unnamed

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.settings.fragments.MigrationAuthorizationPopup
import com.syrino.android.ui.dialogs.compose.SmallDialog

import java.io.Serializable

/**
 * Button action of [MigrationAuthorizationPopup]. Mode 0 shows a confirmation dialog; any other
 * mode marks the button busy and either finalizes the imported subscriptions or sends the
 * verification email.
 */
class MigrationAuthorizationAction(
    val popup: MigrationAuthorizationPopup,
    val mode: Byte
) : MNConsumer<ButtonModel>, Serializable {
    /**
     * Runs on each press. The model is the pressed button, and it is passed to both the success
     * and failure callbacks of whichever request is chosen.
     */
    override fun acceptThrows(model: ButtonModel) {
        when (mode.toInt()) {
            0 -> {
                SmallDialog(
                    content = { popup.authorizeApiKeyForMigrationContent() }
                ).show()
                return
            }
            else -> {
                // The button is marked busy before the request is issued. This method never clears
                // it, so clearing is left to code that runs after the request.
                model.markBusy()
                // isDirectMigration is read at press time, so its value at that moment decides
                // which of the two requests is sent.
                if (popup.isDirectMigration.value) {
                    NetworkPresenter.finalizeImportedSubscriptions(
                        popup,
                        success = ButtonModelCallback(model, 8),
                        failure = ButtonModelCallback(model, 9)
                    )
                } else {
                    NetworkPresenter.sendImportedSubscriptionsVerificationEmail(
                        popup,
                        ButtonModelCallback(model, 10),
                        ButtonModelCallback(model, 11)
                    )
                }
            }
        }
    }
}
