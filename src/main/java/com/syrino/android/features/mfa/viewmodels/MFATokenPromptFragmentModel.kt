package com.syrino.android.features.mfa.viewmodels

import androidx.compose.runtime.mutableStateOf
import com.syrino.android.ui.fragments.compose.BaseComposeFragmentModel

/** Asking a user with two-factor authentication for the one-time password of their authenticator app. */
class MFATokenPromptFragmentModel : BaseComposeFragmentModel<MFATokenPromptFragmentModel>() {

    /** True while the password is being checked. */
    val continueButtonLoading = mutableStateOf(false)

    fun setContinueButtonLoading(loading: Boolean) {
        continueButtonLoading.value = loading
    }
}
