/*
 * Maps a byte kind to an app action or a value factory. The actions open the help page, start an
 * onboarding strategy or go back. The values are a Google sign-in client, a fresh UUID, a test tag
 * string, a string resource, the current user or network, or a new BlankFragment. Action kinds
 * return Unit and value kinds return their value, so callers must know the kind in order to cast
 * the result.
 */
package unnamed

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.syrino.android.R
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.models.User
import com.syrino.android.extensions.resolveString
import com.syrino.android.features.onboarding.external.ExternalGoogleSignInHandler
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy
import com.syrino.android.features.onboarding.external.screens.ExternalChooserComposeFragment
import com.syrino.android.ui.screens.BlankFragment
import io.intercom.android.sdk.m5.conversation.ui.components.row.FinAnswerRowKt
import io.intercom.android.sdk.m5.conversation.usecase.FallbackPollingUseCase
import java.util.UUID
import timber.log.Timber

/**
 * No-argument callback whose behaviour is selected by [kind]; kinds without
 * a dedicated branch do nothing and return [Unit].
 */
class ActionLambda(private val kind: Byte) : () -> Any? {

    // The fragment is not retained.
    constructor(fragment: ExternalChooserComposeFragment, kind: Byte) : this(kind)

    override fun invoke(): Any? {
        when (kind.toInt()) {
            4 -> {
                AppUtil.launchBrowser(AppConfig.getHelpPageLink())
                return Unit
            }

            // Each call yields a new random UUID.
            6 -> return UUID.randomUUID()

            7 -> return "DEFAULT_TEST_TAG"

            8 -> {
                Timber.d("Sign In CTA clicked.")
                // Kind 8 does not sign in here; it hands control to the onboarding navigator with
                // the REQUEST_NETWORKS strategy.
                ExternalOnboarding.navigator.beginStrategy(ExternalOnboardingStrategy.REQUEST_NETWORKS)
                return Unit
            }

            9 -> {
                Timber.d("Chooser Close Clicked")
                // Going through the main activity's back dispatcher lets any registered back
                // callbacks run as they would for a system back press.
                MBApplication.mainActivity.onBackPressedDispatcher.onBackPressed()
                return Unit
            }

            10 -> return MBApplication.context.resolveString(R.string.default_web_client_id)

            11 -> {
                // Adds a server auth code request for ExternalGoogleSignInHandler.webClientId and
                // the email on top of the default sign-in options.
                val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestServerAuthCode(ExternalGoogleSignInHandler.webClientId)
                    .requestEmail().build()
                // A new client is built on every call, using the application context.
                return GoogleSignIn.getClient(MBApplication.context, gso)
            }

            16 -> return FallbackPollingUseCase.a()

            20 -> return FinAnswerRowKt.f()

            21 -> return FinAnswerRowKt.g()

            25 -> return User.current()

            26 -> return Network.current()

            27 -> return BlankFragment()

            else -> return Unit
        }
    }
}
