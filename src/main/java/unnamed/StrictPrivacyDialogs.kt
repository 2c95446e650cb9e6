/*
 * Two composable bodies for the strict privacy popup's small dialogs. One explains the terms and
 * has a single dismiss action. The other asks before accepting, sends the acceptance to the server
 * and applies the returned settings to the current user.
 */
package unnamed

import androidx.compose.runtime.Composable
import com.syrino.android.R
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.models.User
import com.syrino.android.features.settings.fragments.StrictPrivacyPopup
import com.syrino.android.ui.dialogs.compose.SmallDialogScope
import com.syrino.android.ui.utils.DialogUtil

/** What the strict privacy terms mean, from the popup's "Learn more". */
@Composable
fun SmallDialogScope.StrictPrivacyDialogContent(popup: StrictPrivacyPopup, model: ButtonModel) {
    Title(MNString.fromStringRes(R.string.privacy_terms_title))
    Subtitle(MNString.fromStringRes(R.string.strict_privacy_explained))
    GutterActions(MNString.fromStringRes(R.string.got_it), { dismissSelf() }, addBottomSpacer = false)
}

/**
 * Asks before accepting, saying what follows for the popup's flow; accepting records it on the
 * server with [model] busy, then the popup goes on (StrictPrivacyPopup.onAccepted).
 */
@Composable
fun SmallDialogScope.StrictPrivacyConfirmDialogContent(model: ButtonModel, popup: StrictPrivacyPopup) {
    Title(MNString.fromStringRes(R.string.accept_privacy_terms_question))
    // The subtitle follows the popup's flow type. This when has no else branch, so a new flow type
    // must get its string here before it compiles.
    Subtitle(MNString.fromStringRes(when (popup.flowType) {
        StrictPrivacyPopup.FlowType.CONFIRM -> R.string.accept_privacy_terms_confirm
        StrictPrivacyPopup.FlowType.MIGRATION -> R.string.accept_privacy_terms_migration
        StrictPrivacyPopup.FlowType.CLAIM -> R.string.accept_privacy_terms_claim
    }))
    GutterActions(MNString.fromStringRes(R.string.cancel), { dismissSelf() }, MNString.fromStringRes(R.string.accept), {
        // The dialog closes first. The button model then stays busy until the success callback or
        // the error callback marks it idle.
        dismissSelf()
        model.markBusy()
        NetworkPresenter.acceptPrivacyTerms(popup, { settings ->
            User.current().applySettings(settings)
            model.markIdle()
            // The settings and the idle state are applied either way, but onAccepted runs only
            // while the popup's isDestroyed flag is false.
            if (!popup.isDestroyed) popup.onAccepted()
        }, { error ->
            model.markIdle()
            DialogUtil.showError(error)
        })
    })
}
