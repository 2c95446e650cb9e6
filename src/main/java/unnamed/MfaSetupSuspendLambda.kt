/*
 * Sends the MFA authenticator setup request for the intermediate network, reading the setup
 * payload and the typed one-time password at the moment it runs.
 */
package unnamed

import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.mfa.viewmodels.MFASetupKeyFragmentModel
import kotlinx.coroutines.CoroutineScope

internal class MfaSetupSuspendLambda(
    private val model: MFASetupKeyFragmentModel,
    private val callback: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The one-time password is taken from the input text as it stands now, so edits made after
        // launch are not sent. Success goes to an MfaSetupCallback of kind 3 that wraps the
        // callback, and failure goes to the model through a TaggedConsumer tagged 21.
        NetworkPresenter.setupMFAAuthenticator(
            subscriptionHandler = FragmentNavigator.subscriptionHandler,
            networkId = Network.intermediate().id,
            userToken = model.mfaSetupPayload.userToken,
            secret = model.mfaSetupPayload.secret,
            onetimePassword = model.mfaInputState.text.toString(),
            onSuccess = MfaSetupCallback(
                action = callback,
                model = model,
                kind = 3
            ),
            onFailure = TaggedConsumer(
                target = model,
                tag = 21
            )
        )
    }
}
