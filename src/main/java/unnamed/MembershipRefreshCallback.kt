package unnamed

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.managers.AppSession
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.screens.authentication.social.BaseExternalSocialAuthFragmentModel
import java.io.Serializable

/**
 * Runs once the membership of the network being joined is known again ([kind] 0: after a sign-in
 * through another service, [isNewUser] for a new account): an approved member enters the network,
 * anyone else goes on joining it.
 */
class MembershipRefreshCallback(
    val model: BaseExternalSocialAuthFragmentModel,
    val isNewUser: Boolean,
    val kind: Int,
) : MNAction, Serializable {
    override fun runThrows() {
        val navigator = ExternalOnboarding.navigator
        if (AppSession.membershipStatus.status == "approved") navigator.completeJoin()
        else navigator.beginJoin(ExternalOnboarding.requestAccess.networkId)
    }
}
