/*
 * Bundles five StrictPrivacyPopup callbacks behind one Function0, chosen by kind. Kinds 0 to 2
 * compute values from the popup's type argument and from the current user or app config. Kind 3
 * and the rest finish the popup, either by setting a return intent or by starting an onboarding
 * strategy. Both then allow navigation and dismiss the full-screen dialog.
 */
package unnamed

import android.content.Intent

import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.data.json.PrivacyVersionRequired
import com.syrino.android.data.models.User
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy
import com.syrino.android.features.settings.fragments.StrictPrivacyPopup
import com.syrino.android.features.settings.fragments.StrictPrivacyPopup.PopupType
import com.syrino.android.ui.dialogs.FullScreenContainerDialog

/** Callbacks of [StrictPrivacyPopup] in one class; [kind] selects the one that runs. */
class StrictPrivacyPopupAction(@JvmField val popup: StrictPrivacyPopup, @JvmField val kind: Byte) :
    Function0<Any?> {
    override fun invoke(): Any? {
        when (kind.toInt()) {
            0 -> {
                // Reads the "type" argument, with SESSION passed as the default.
                return popup.getArgumentSafe(
                    "type",
                    StrictPrivacyPopup.PopupType.SESSION
                )
            }
            1 -> {
                val type: PopupType = popup.currentPopupType()
                val result: Boolean
                // Account creation depends on app-wide config. Session and two-step sign-in depend
                // on the current user requiring STRICT privacy. Any other type hits the assertion
                // and yields null.
                if (type == PopupType.ACCOUNT_CREATION) {
                    result = AppConfig.hasStrictPrivacy()
                } else {
                    if (type != PopupType.SESSION && type != PopupType.TWO_STEP_SIGN_IN) {
                        FallbackAssertion.unmatchedBranch()
                        return null
                    }
                    result = User.current().privacyVersionRequired == PrivacyVersionRequired.STRICT
                }
                return result
            }
            2 -> {
                val type: PopupType = popup.currentPopupType()
                if (type == PopupType.ACCOUNT_CREATION) {
                    return StrictPrivacyPopup.FlowType.CONFIRM
                }
                if (type != PopupType.SESSION && type != PopupType.TWO_STEP_SIGN_IN) {
                    FallbackAssertion.unmatchedBranch()
                    return null
                }
                // The checks are ordered: pending imported subscriptions win over needing
                // registration, so a user with both gets MIGRATION. A user with neither gets
                // CONFIRM.
                return if (User.current().hasPendingImportedSubscriptions) {
                    StrictPrivacyPopup.FlowType.MIGRATION
                } else if (User.current().needsRegistration) {
                    StrictPrivacyPopup.FlowType.CLAIM
                } else {
                    StrictPrivacyPopup.FlowType.CONFIRM
                }
            }
            3 -> {
                // Kind 3 hands back a return intent that flags the terms as accepted, before
                // enabling navigation and dismissing.
                val intent: Intent = Intent().putExtra("Key::accepted_tos", true)
                FragmentNavigator.setReturnIntent(intent)
                popup.setCanNavigate(true)
                FullScreenContainerDialog.forceDismissIfShowing()
                return Unit
            }
            else -> {
                // Any kind above 3 starts the completion onboarding strategy instead of setting a
                // return intent.
                ExternalOnboarding.navigator.beginStrategy(ExternalOnboardingStrategy.COMPLETION)
                popup.setCanNavigate(true)
                FullScreenContainerDialog.forceDismissIfShowing()
                return Unit
            }
        }
    }
}
