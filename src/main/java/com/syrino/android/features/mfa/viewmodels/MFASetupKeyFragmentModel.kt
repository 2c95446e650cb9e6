package com.syrino.android.features.mfa.viewmodels

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.mutableStateOf
import com.syrino.android.features.mfa.models.MFASetupPayload
import com.syrino.android.ui.fragments.compose.BaseComposeFragmentModel

/**
 * Setting up an authenticator app during a sign-in: the key of [mfaSetupPayload] goes into the app,
 * and the one-time password it shows into [mfaInputState].
 */
class MFASetupKeyFragmentModel(val mfaSetupPayload: MFASetupPayload) : BaseComposeFragmentModel<MFASetupKeyFragmentModel>() {

    val mfaInputState = TextFieldState()

    /** True while the password is being checked. */
    val authenticatorAppButtonLoading = mutableStateOf(false)

    fun setAuthenticatorAppButtonLoading(loading: Boolean) {
        authenticatorAppButtonLoading.value = loading
    }
}
