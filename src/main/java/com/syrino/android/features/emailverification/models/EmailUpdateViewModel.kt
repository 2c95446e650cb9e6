package com.syrino.android.features.emailverification.models

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.emailverification.screens.EmailVerificationFragment
import com.syrino.android.features.emailverification.services.EmailVerificationService
import com.syrino.android.ui.fragments.compose.BaseComposeFragmentModel
import kotlinx.coroutines.launch
import unnamed.VerifyEmailLambda

/** The new email address the signed-in member types, and sending it its code. */
class EmailUpdateViewModel : BaseComposeFragmentModel<EmailUpdateViewModel>() {

    val emailVerificationService = EmailVerificationService()

    var email by mutableStateOf("")
        private set

    fun onEmailChange(email: String) {
        this.email = email
    }

    /** Sends the code to the typed address; [onVerifyEmail] runs once it is sent, [onError] when it could not be. */
    fun startEmailVerification(onVerifyEmail: () -> Unit, onError: MNConsumer<CommandError>) {
        viewModelScope.launch(block = VerifyEmailLambda(this, email.trim(), MNAction(onVerifyEmail), onError))
    }

    /** Opens the screen that takes the code sent to the address. */
    fun onVerifyEmail() {
        EmailVerificationFragment.create(email.trim()).show()
    }
}
