package unnamed

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.onboarding.external.screens.authentication.social.BaseExternalSocialAuthFragmentModel
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable

/** The membership of the network being joined could not be loaded ([kind] 0: after a sign-in): the error shows and the step goes back. */
class MembershipErrorCallback(val model: BaseExternalSocialAuthFragmentModel, val kind: Int) : MNConsumer<CommandError>, Serializable {
    override fun acceptThrows(error: CommandError) {
        DialogUtil.showError(error)
        model.goBack()
    }
}
